/*
 * Reads an object-creating record that carries an object slot, a type value and a
 * device-independent bitmap. On apply it builds a pattern brush from that bitmap and registers it
 * with the renderer under the slot. Subclasses supply recordType.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.io.IOException;

public abstract class BitmapObjectRecord extends MetafileRecord
{
    BitmapObjectRecord()
    {
    }

    @Override
    public void read(byte[] source, int sourcePosition, int recordSize)
            throws MetafilesException, IOException
    {
        int startPos = sourcePosition - 8;
        this.objectIndex = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.objectType = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int bmiOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int bmiSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int dataOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int dataSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        // Only an offset pointing past the fixed fields moves the read position. An offset at or
        // before that point, including zero, leaves the header to be read right after the fields.
        // Example: the fields end at startPos+32, so an offset of 32 and an offset of 0 both read
        // from there.
        if (startPos + bmiOffset > sourcePosition)
            sourcePosition = startPos + bmiOffset;
        this.bitmap = new DibImage();
        this.bitmap.loadDib(source, sourcePosition, bmiSize, startPos + dataOffset, dataSize);
    }

    @Override
    protected int payloadSize()
    {
        // The 24 bytes are the six 4-byte fields read above.
        return 24 + this.bitmap.getSize();
    }

    @Override
    public void readTail(byte[] source, int sourcePosition)
    {
    }

    @Override
    public void apply(MetafileRenderer renderer, EmfMetafile metafile, int index)
            throws MetafilesException
    {
        // The brush is built at apply time, so each call creates a new PatternBrush from the
        // bitmap's BufferedImage.
        PatternBrush object = new PatternBrush(this.bitmap.getBufferedImage());
        renderer.setGdiObject(this.objectIndex, object);
        super.apply(renderer, metafile, index);
    }

    int objectIndex;
    int objectType;
    public DibImage bitmap;
}
