package com.aspose.metafiles.obfuscated;

/** META_CREATEPALETTE (0x00F7). */
final class dp_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x00F7; }
    protected int if_() { return 0; }
}
