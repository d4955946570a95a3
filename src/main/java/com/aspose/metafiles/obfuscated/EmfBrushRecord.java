/*
 * Parses a fixed-layout record that carries a bitmap, then replays it by drawing that bitmap
 * through a raster operation. read fills the geometry, raster-op code, transform, color and
 * background-mode fields. It hands the bitmap header and bits to a new DibImage, which finds them
 * through offsets counted from the record start. apply then passes rop, the decoded image, the
 * destination frame and the source box to the renderer before running the inherited handling, so
 * read must run before apply.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class EmfBrushRecord extends MetafileRecord {
    EmfBrushRecord() {
    }

    @Override
    public void read(byte[] raw, int offset, final int type) throws MetafilesException,
            IOException {
        // Start of the whole record, 8 bytes before the payload. The two bitmap offsets read below
        // are counted from here; for example, a payload at index 108 and a dataOffset of 100 put
        // the bitmap header at raw index 200.
        final int offs = offset - 8;
        bounds = LittleEndian.readRectL(raw, offset);
        offset += 16;
        final Point pos = LittleEndian.readPointL(raw, offset);
        offset += 8;
        final Dimension size = LittleEndian.readSizeL(raw, offset);
        offset += 8;
        frame = new Rectangle(pos, size);
        rop = LittleEndian.readInt32(raw, offset);
        offset += 4;
        final Point clipPos = LittleEndian.readPointL(raw, offset);
        offset += 8;
        transform = LittleEndian.readXForm(raw, offset);
        offset += 24;
        color = LittleEndian.readColorRef(raw, offset);
        offset += 4;
        backMode = LittleEndian.readInt32(raw, offset);
        offset += 4;
        int dataOffset = LittleEndian.readInt32(raw, offset);
        offset += 4;
        int usage = LittleEndian.readInt32(raw, offset);
        offset += 4;
        int bitmapDataOffset = LittleEndian.readInt32(raw, offset);
        offset += 4;
        int bitmapSize = LittleEndian.readInt32(raw, offset);
        offset += 4;
        // The source size comes after the bitmap fields, so the source box pairs it with the
        // clipPos read much earlier.
        clipBox = new Rectangle(clipPos, LittleEndian.readSizeL(raw, offset));
        offset += 8;
        pattern = new DibImage();
        // loadDib receives absolute indices into raw, built from the record start and the stored
        // offsets.
        pattern.loadDib(raw, offs + dataOffset, usage, offs + bitmapDataOffset, bitmapSize);
    }

    @Override
    public int recordType() {
        return EMR_STRETCHBLT;
    }

    @Override
    protected int payloadSize() {
        // The fixed fields read by read add up to 16+8+8+4+8+24+4+4+4+4+4+4+8 = 100 bytes; the
        // bitmap size is added only once a pattern exists.
        return 100 + (pattern != null ? pattern.getSize() : 0);
    }

    public void readTail(final byte[] buffer, int offset) {
    }

    @Override
    public void apply(final MetafileRenderer renderer, final EmfMetafile metafile,
                      final int index) throws MetafilesException {
        // Needs pattern, so read must have succeeded first; the source box limits which part of
        // the image is drawn into frame.
        renderer.drawImageRaster(rop, pattern.image, frame, clipBox);
        super.apply(renderer, metafile, index);
    }

    Rectangle bounds, frame;
    int rop;
    Rectangle clipBox;
    AffineTransform transform;
    Color color;
    int backMode;
    public DibImage pattern;
}
