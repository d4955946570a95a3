package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEFONTINDIRECT (0x02FB). */
public final class WmfCreateFontIndirectRecord extends WmfRecord
{
    public WmfLogFont do__2;

    public void do__5(byte[] data, int off, int len)
    {
        do__2 = new WmfLogFont();
        do__2.do__2(data, off);
    }

    public short do__3() { return 0x02FB; }
    protected int if_() { return do__2.do__3(); }

    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(new FontSpec(renderer, do__2));
    }
}
