package com.aspose.metafiles.obfuscated;

/** META_SETTEXTALIGN (0x012E). */
public final class X extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x012E; }
    protected int if_() { return 0; }
}
