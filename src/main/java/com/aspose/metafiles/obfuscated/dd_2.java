package com.aspose.metafiles.obfuscated;

/** META_ARC (0x0817). */
final class dd_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0817; }
    protected int if_() { return 0; }
}
