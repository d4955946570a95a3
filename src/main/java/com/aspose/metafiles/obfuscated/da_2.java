package com.aspose.metafiles.obfuscated;

/** META_FILLREGION (0x0228). */
final class da_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0228; }
    protected int if_() { return 0; }
}
