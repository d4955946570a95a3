package com.aspose.metafiles.obfuscated;

/** META_CREATEBRUSHINDIRECT (0x02FC). */
final class bb_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x02FC; }
    protected int if_() { return 0; }
}
