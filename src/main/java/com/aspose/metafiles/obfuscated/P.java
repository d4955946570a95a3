package com.aspose.metafiles.obfuscated;

import java.awt.Point;

/** META_SETWINDOWORG (0x020B). */
public final class P extends cE
{
    public Point do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x020B; }
    protected int if_() { return 0; }
}
