package com.aspose.metafiles.obfuscated;

/** META_PAINTREGION (0x012B). */
final class co_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x012B; }
    protected int if_() { return 0; }
}
