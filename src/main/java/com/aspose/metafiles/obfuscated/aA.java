package com.aspose.metafiles.obfuscated;

import java.awt.Dimension;

/** META_SETVIEWPORTEXT (0x020E). */
public final class aA extends cE
{
    public Dimension do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x020E; }
    protected int if_() { return 0; }
}
