/*
 * Reads a bitmap record in this order: a palette-colors flag word, a scan count, a start scan, a
 * source rectangle, a destination origin, then a packed bitmap that DibImage decodes. Playing
 * copies the source rectangle of the decoded image, without scaling, to a rectangle of the same
 * size at the origin. writeTo writes nothing.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class WmfSetDibToDevRecord extends WmfRecord
{
    // Raster operation: copy the source directly to the destination
    private static final int SRCCOPY = 0xCC0020;

    WmfSetDibToDevRecord()
    {
    }

    @Override
    public void read(byte[] array, int offset, int size)
            throws MetafilesException, IOException
    {
        this.palColors = (LittleEndian.readInt16(array, offset) != 0);
        offset += 2;
        this.scanCount = LittleEndian.readInt16(array, offset);
        offset += 2;
        this.startScan = LittleEndian.readInt16(array, offset);
        offset += 2;
        // Each pair is stored y before x and height before width, so the words 4, 3, 10, 20 give
        // Rectangle(3, 4, 20, 10).
        this.bounds = new Rectangle(LittleEndian.readInt16(array, offset + 2), LittleEndian.readInt16(array, offset), LittleEndian.readInt16(
                array, offset + 6), LittleEndian.readInt16(array, offset + 4));
        offset += 8;
        // Stored as y then x, like the rectangle before it.
        this.origin = new Point(LittleEndian.readInt16(array, offset + 2), LittleEndian.readInt16(array, offset));
        offset += 4;
        (this.bitmap = new DibImage()).loadPacked(array, offset, size - offset, this.palColors);
    }

    @Override
    public short recordFunction()
    {
        return 3379;
    }

    @Override
    protected int parameterSize()
    {
        // The fixed fields take 18 bytes: three words, the 8-byte rectangle and the 4-byte origin.
        return 18 + this.bitmap.getSize();
    }

    @Override
    public void writeTo(byte[] array, int size)
    {
    }

    @Override
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index)
            throws MetafilesException
    {
        // The destination takes the source's size, so the image is placed at the origin rather
        // than resized.
        renderer.drawImageRaster(SRCCOPY, this.bitmap.image, new Rectangle(this.origin, this.bounds.getSize()), this.bounds);
        super.play(renderer, metafile, index);
    }

    Point origin;
    Rectangle bounds;
    short startScan;
    short scanCount;
    boolean palColors;
    public DibImage bitmap;
}
