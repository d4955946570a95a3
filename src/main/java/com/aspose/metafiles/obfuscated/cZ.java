package com.aspose.metafiles.obfuscated;

/** META_PIE (0x081A). */
final class cZ extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x081A; }
    protected int if_() { return 0; }
}
