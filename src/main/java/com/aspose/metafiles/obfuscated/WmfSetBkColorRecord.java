package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Color;

/** META_SETBKCOLOR (0x0201). */
final class WmfSetBkColorRecord extends WmfRecord
{
    public Color do__2;
    public void do__5(byte[] data, int off, int len) { do__2 = LittleEndian.this_(data, off); }
    public short do__3() { return 0x0201; }
    protected int if_() { return 4; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setFillColor(do__2); }
}
