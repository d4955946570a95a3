package com.aspose.metafiles.obfuscated;

/** META_SETBKMODE (0x0102). */
public final class as_2 extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0102; }
    protected int if_() { return 0; }
}
