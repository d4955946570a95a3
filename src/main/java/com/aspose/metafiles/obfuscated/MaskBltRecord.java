/*
 * Parses a record holding a destination point, a source rectangle, a device-independent bitmap, a
 * usage value, a raster operation and a destination size. On apply it passes the bitmap, both
 * rectangles and the raster operation to the renderer. The type it reports is the stretched-bits
 * type, 81.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class MaskBltRecord extends MetafileRecord
{
    MaskBltRecord()
    {
    }

    @Override
    public void read(byte[] source, int sourcePosition, int recordSize)
            throws MetafilesException, IOException
    {
        // Stepping back over the 8-byte header gives the record start, which the bitmap offsets
        // count from.
        int startPos = sourcePosition - 8;
        this.bounds = LittleEndian.readRectL(source, sourcePosition);
        sourcePosition += 16;
        final Point location = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        // This second point starts the source rectangle. The first point is paired with the
        // destination size, which is read last.
        final Point location2 = LittleEndian.readPointL(source, sourcePosition);
        sourcePosition += 8;
        final Dimension dimension = LittleEndian.readSizeL(source, sourcePosition);
        sourcePosition += 8;
        // this.source is the rectangle field. Inside read, the bare name source is the byte array
        // parameter, which shadows that field.
        this.source = new Rectangle(location2, dimension);
        final int bitmapOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final int bitmapSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final int bitsOffset = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final int bitsSize = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.usage = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        this.rop = LittleEndian.readInt32(source, sourcePosition);
        sourcePosition += 4;
        final Dimension destSize = LittleEndian.readSizeL(source, sourcePosition);
        sourcePosition += 8;
        // The destination size comes from the last field, so its width and height can differ from
        // the source rectangle's.
        this.destination = new Rectangle(location, destSize);
        final int bitmapPos = startPos + bitmapOffset;
        this.bitmap = new DibImage();
        this.bitmap.loadDib(source, bitmapPos, bitmapSize, startPos + bitsOffset, bitsSize);
    }

    @Override
    public int recordType()
    {
        return EMR_STRETCHDIBITS;
    }

    @Override
    protected int payloadSize()
    {
        // 72 = 16 for bounds + 8 for the destination point + 8 for the source point + 8 for the
        // source size + 16 for the four offset and size fields + 4 for usage + 4 for rop + 8 for
        // the destination size.
        return 72 + ((this.bitmap != null) ? this.bitmap.getSize() : 0);
    }

    @Override
    public void readTail(byte[] source, int sourcePosition)
    {
    }

    @Override
    public void apply(MetafileRenderer renderer, EmfMetafile metafile, int index)
            throws MetafilesException
    {
        // Unlike BitBltRecord, which passes null, this hands the source rectangle to the renderer
        // along with the destination.
        renderer.drawImageRaster(this.rop, this.bitmap.image, this.destination, this.source);
        super.apply(renderer, metafile, index);
    }

    Rectangle bounds;
    Rectangle destination;
    Rectangle source;
    int usage;
    int rop;
    public DibImage bitmap;
}
