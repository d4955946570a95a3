package com.aspose.metafiles.obfuscated;

/** META_ROUNDRECT (0x061C). */
final class v extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x061C; }
    protected int if_() { return 0; }
}
