package com.aspose.metafiles.obfuscated;

/** META_CHORD (0x0830). */
final class b_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0830; }
    protected int if_() { return 0; }
}
