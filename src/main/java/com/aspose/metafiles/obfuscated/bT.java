package com.aspose.metafiles.obfuscated;

/** META_CREATEFONTINDIRECT (0x02FB). */
public final class bT extends cE
{
    public cA do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x02FB; }
    protected int if_() { return 0; }
}
