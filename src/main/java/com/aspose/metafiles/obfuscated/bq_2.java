package com.aspose.metafiles.obfuscated;

/** META_OFFSETVIEWPORTORG (0x0211). */
final class bq_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0211; }
    protected int if_() { return 0; }
}
