package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Dimension;

/** META_SETWINDOWEXT (0x020C). */
public final class WmfSetWindowExtRecord extends WmfRecord
{
    public Dimension do__2;
    public void read(byte[] data, int off, int len) { do__2 = new Dimension(LittleEndian.readInt16(data, off + 2), LittleEndian.readInt16(data, off)); }
    public short recordFunction() { return 0x020C; }
    protected int parameterSize() { return 4; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setWindowExtent(do__2.width, do__2.height); }
}
