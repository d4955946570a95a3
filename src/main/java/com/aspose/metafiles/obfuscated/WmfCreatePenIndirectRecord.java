package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEPENINDIRECT (0x02FA): LogPen (style, width as a point whose x counts, colour). */
final class WmfCreatePenIndirectRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len)
    {
        style = LittleEndian.for_(data, off);
        width = LittleEndian.if_(data, off + 2);
        color.color = LittleEndian.this_(data, off + 6);
    }

    public short do__3() { return 0x02FA; }
    protected int if_() { return 10; }

    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(new MetaPen(style, width, color, null, null));
    }

    private int style, width;
    /** A solid brush of the pen's colour. */
    private final EmfLogBrush color = new EmfLogBrush();
}
