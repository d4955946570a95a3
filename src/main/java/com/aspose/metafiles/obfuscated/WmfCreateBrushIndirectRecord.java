package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEBRUSHINDIRECT (0x02FC): LogBrush of 16 bits (style, colour, hatch). */
final class WmfCreateBrushIndirectRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len)
    {
        brush.kind = LittleEndian.for_(data, off);
        brush.color = LittleEndian.this_(data, off + 2);
        brush.pattern = LittleEndian.for_(data, off + 6);
    }

    public short do__3() { return 0x02FC; }
    protected int if_() { return 8; }

    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(brush.createBrush());
    }

    private final EmfLogBrush brush = new EmfLogBrush();
}
