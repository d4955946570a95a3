package com.aspose.metafiles.obfuscated;

/** META_FRAMEREGION (0x0429). */
final class bL extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0429; }
    protected int if_() { return 0; }
}
