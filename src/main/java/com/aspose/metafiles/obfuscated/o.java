package com.aspose.metafiles.obfuscated;

/** META_OFFSETCLIPRGN (0x0220). */
final class o extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0220; }
    protected int if_() { return 0; }
}
