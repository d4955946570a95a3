package com.aspose.metafiles.obfuscated;

/** META_CREATEREGION (0x06FF). */
final class cx_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x06FF; }
    protected int if_() { return 0; }
}
