package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Color;

/** META_SETTEXTCOLOR (0x0209). */
public final class WmfSetTextColorRecord extends WmfRecord
{
    public Color do__2;
    public void do__5(byte[] data, int off, int len) { do__2 = LittleEndian.this_(data, off); }
    public short do__3() { return 0x0209; }
    protected int if_() { return 4; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setStrokeColor(do__2); }
}
