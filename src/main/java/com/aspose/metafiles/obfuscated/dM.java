package com.aspose.metafiles.obfuscated;

/** META_SETROP2 (0x0104). */
public final class dM extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0104; }
    protected int if_() { return 0; }
}
