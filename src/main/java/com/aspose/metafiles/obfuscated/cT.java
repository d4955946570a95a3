package com.aspose.metafiles.obfuscated;

/** META_PATBLT (0x061D). */
final class cT extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x061D; }
    protected int if_() { return 0; }
}
