package com.aspose.metafiles.obfuscated;

/** META_SETMAPMODE (0x0103). */
public final class dx extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0103; }
    protected int if_() { return 0; }
}
