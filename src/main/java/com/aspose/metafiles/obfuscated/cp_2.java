package com.aspose.metafiles.obfuscated;

/** META_RESTOREDC (0x0127). */
final class cp_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0127; }
    protected int if_() { return 0; }
}
