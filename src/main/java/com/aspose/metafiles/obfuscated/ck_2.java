package com.aspose.metafiles.obfuscated;

/** META_SELECTOBJECT (0x012D). */
public final class ck_2 extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x012D; }
    protected int if_() { return 0; }
}
