package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Dimension;

/** META_SETWINDOWEXT (0x020C). */
public final class WmfSetWindowExtRecord extends WmfRecord
{
    public Dimension do__2;
    public void do__5(byte[] data, int off, int len) { do__2 = new Dimension(LittleEndian.if_(data, off + 2), LittleEndian.if_(data, off)); }
    public short do__3() { return 0x020C; }
    protected int if_() { return 4; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setWindowExtent(do__2.width, do__2.height); }
}
