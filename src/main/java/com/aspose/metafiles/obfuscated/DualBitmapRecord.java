/*
 * Parses a record that carries two device-independent bitmaps, a main image and a mask. Each has
 * its own origin, usage value, and offset and size pair, and both are loaded through DibImage. The
 * first 92 bytes follow the same layout as BitBltRecord, and 28 bytes of mask fields come after
 * them. The class does not override apply, so applying it runs only the base behaviour.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class DualBitmapRecord extends MetafileRecord
{
    DualBitmapRecord()
    {
    }

    @Override
    public void read(byte[] source, int sourcePosition, int recordSize)
            throws MetafilesException, IOException
    {
        // Stepping back over the 8-byte header gives the record start, and all four offsets count
        // from there.
        int startPos = sourcePosition - 8;
        this.bounds = LittleEndian.readRectL(source, sourcePosition);
        sourcePosition += 16;
        Point destPos = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        Dimension destSize = LittleEndian.readSizeL(source, sourcePosition);
        sourcePosition += 8;
        this.destination = new Rectangle(destPos, destSize);
        this.rop = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.origin = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        this.transform = LittleEndian.readXForm(source, sourcePosition);
        sourcePosition += 24;
        this.background = LittleEndian.readColorRef(source, sourcePosition);
        sourcePosition += 4;
        this.usage = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int bmiOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int bmiSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int dataOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int dataSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        // The mask fields begin at byte 92 of the body, directly after the main bitmap's data
        // size.
        this.maskOrigin = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        this.maskUsage = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int maskBmiOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int maskBmiSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int maskDataOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int maskDataSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        int bitmapPos = startPos + bmiOffset;
        this.bitmap = new DibImage();
        // Unlike BitBltRecord, a zero offset is not checked here, so each bitmap is loaded from
        // startPos plus whatever offset was read.
        this.bitmap.loadDib(source, bitmapPos, bmiSize, startPos + dataOffset, dataSize);
        int maskBitmapPos = startPos + maskBmiOffset;
        this.maskBitmap = new DibImage();
        this.maskBitmap.loadDib(source, maskBitmapPos, maskBmiSize, startPos + maskDataOffset, maskDataSize);
    }

    @Override
    public int recordType()
    {
        // Reports the mask-transfer type, 78.
        return EMR_MASKBLT;
    }

    @Override
    protected int payloadSize()
    {
        // 120 is the 92 bytes shared with the block-transfer layout, plus 8 for the mask origin, 4
        // for its usage and 16 for its four offset and size fields.
        return 120 + (this.bitmap != null ? this.bitmap.getSize() : 0) + (this.maskBitmap != null
                ? this.maskBitmap.getSize() : 0);
    }

    @Override
    public void readTail(byte[] source, int sourcePosition)
    {
    }

    Rectangle bounds;
    Rectangle destination;
    int rop;
    Point origin;
    Point maskOrigin;
    Color background;
    AffineTransform transform;
    public DibImage bitmap;
    DibImage maskBitmap;
    int usage;
    int maskUsage;
}
