package com.aspose.metafiles.obfuscated;

/** META_SAVEDC (0x001E). */
final class ce_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x001E; }
    protected int if_() { return 0; }
}
