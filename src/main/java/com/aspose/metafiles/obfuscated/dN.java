package com.aspose.metafiles.obfuscated;

import java.awt.Color;

/** META_SETTEXTCOLOR (0x0209). */
public final class dN extends cE
{
    public Color do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0209; }
    protected int if_() { return 0; }
}
