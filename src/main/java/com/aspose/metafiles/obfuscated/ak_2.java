package com.aspose.metafiles.obfuscated;

/** META_INVERTREGION (0x012A). */
final class ak_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x012A; }
    protected int if_() { return 0; }
}
