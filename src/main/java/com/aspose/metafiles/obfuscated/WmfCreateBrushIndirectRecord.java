/*
 * Reads an 8-byte WMF LogBrush into an EmfLogBrush and, when played, turns it into a brush that is
 * added to the renderer's object table.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEBRUSHINDIRECT (0x02FC): LogBrush of 16 bits (style, colour, hatch). */
final class WmfCreateBrushIndirectRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len)
    {
        brush.kind = LittleEndian.readUInt16(data, off);
        // Because the style is 16 bits, the 4-byte COLORREF starts at byte 2 and the 16-bit hatch
        // follows at byte 6.
        brush.color = LittleEndian.readColorRef(data, off + 2);
        brush.pattern = LittleEndian.readUInt16(data, off + 6);
    }

    public short recordFunction() { return 0x02FC; }
    protected int parameterSize() { return 8; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(brush.createBrush());
    }

    /**
     * Each record has one EmfLogBrush, which every read overwrites.
     */
    private final EmfLogBrush brush = new EmfLogBrush();
}
