package com.aspose.metafiles.obfuscated;

/** META_OFFSETWINDOWORG (0x020F). */
final class J extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x020F; }
    protected int if_() { return 0; }
}
