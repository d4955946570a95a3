package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/** META_SETWINDOWORG (0x020B). */
public final class WmfSetWindowOrgRecord extends WmfRecord
{
    public Point do__2;
    public void do__5(byte[] data, int off, int len) { do__2 = new Point(LittleEndian.if_(data, off + 2), LittleEndian.if_(data, off)); }
    public short do__3() { return 0x020B; }
    protected int if_() { return 4; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setWindowOrigin(do__2.x, do__2.y); }
}
