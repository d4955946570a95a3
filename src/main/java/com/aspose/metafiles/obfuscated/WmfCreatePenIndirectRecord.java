package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEPENINDIRECT (0x02FA): LogPen (style, width as a point whose x counts, colour). */
final class WmfCreatePenIndirectRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len)
    {
        style = LittleEndian.readUInt16(data, off);
        // The width is the x of a POINTS pair; its y at off + 4 is not read.
        width = LittleEndian.readInt16(data, off + 2);
        // That makes ten bytes: style 2, point 4, COLORREF 4.
        color.color = LittleEndian.readColorRef(data, off + 6);
    }

    public short recordFunction() { return 0x02FA; }
    protected int parameterSize() { return 10; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(new MetaPen(style, width, color, null, null));
    }

    private int style, width;
    /** A solid brush of the pen's colour. */
    private final EmfLogBrush color = new EmfLogBrush();
}
