package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/** META_SETVIEWPORTORG (0x020D). */
public final class WmfSetViewportOrgRecord extends WmfRecord
{
    public Point do__2;
    public void do__5(byte[] data, int off, int len) { do__2 = new Point(LittleEndian.if_(data, off + 2), LittleEndian.if_(data, off)); }
    public short do__3() { return 0x020D; }
    protected int if_() { return 4; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setViewportOrigin(do__2.x, do__2.y); }
}
