/*
 * Parses a record holding bounds, an origin point, a destination rectangle, a device-independent
 * bitmap and three more 32-bit fields. On apply it hands the bitmap to the renderer. It reports
 * the set-bits-to-device type, 80. apply uses the fixed copy raster operation rather than any
 * value from the record.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class StretchRecord extends MetafileRecord
{
    // Raster operation: copy the source directly to the destination
    private static final int SRCCOPY = 0xCC0020;

    StretchRecord()
    {
    }

    @Override
    public void read(byte[] source, int sourcePosition, int recordSize)
            throws MetafilesException, IOException
    {
        // Stepping back over the 8-byte header gives the record start, which the bitmap offsets
        // count from.
        final int startPos = sourcePosition - 8;
        this.bounds = LittleEndian.readRectL(source, sourcePosition);
        sourcePosition += 16;
        this.origin = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        final Point location = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        final Dimension dimension = LittleEndian.readSizeL(source, sourcePosition);
        sourcePosition += 8;
        // Drawing uses only the size of this rectangle; its position comes from origin instead.
        this.destination = new Rectangle(location, dimension);
        final int bitmapOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final int bitmapSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final int dataOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final int dataSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.usage = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.reserved = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.flags = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        // Both offsets count from the record start, so a data offset of 200 with startPos 1000
        // reads pixel data from 1200.
        final int bitmapPos = startPos + bitmapOffset;
        (this.bitmap = new DibImage()).loadDib(source, bitmapPos, bitmapSize, startPos + dataOffset, (
                dataSize));
    }

    @Override
    public int recordType()
    {
        return EMR_SETDIBITSTODEVICE;
    }

    @Override
    protected int payloadSize()
    {
        // 68 = 16 for bounds + 8 for origin + 8 for the destination point + 8 for the destination
        // size + 16 for the four offset and size fields + 4 for usage + 4 for reserved + 4 for
        // flags.
        return 68 + ((this.bitmap != null) ? this.bitmap.getSize() : 0);
    }

    @Override
    public void readTail(byte[] source, int sourcePosition)
    {
    }

    @Override
    public void apply(MetafileRenderer renderer, EmfMetafile metafile, int index)
            throws MetafilesException
    {
        // Example: an origin of (10,20) and a 50x30 destination draw into a 50x30 rectangle at
        // (10,20), whatever the destination's own position is.
        renderer.drawImageRaster(SRCCOPY, this.bitmap.image, new Rectangle(this.origin, this.destination.getSize()), null);
        super.apply(renderer, metafile, index);
    }

    Rectangle bounds;
    Point origin;
    Rectangle destination;
    int usage;
    int reserved;
    int flags;
    public DibImage bitmap;
}
