package com.aspose.metafiles.obfuscated;

/** META_SETSTRETCHBLTMODE (0x0107). */
final class dJ extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0107; }
    protected int if_() { return 0; }
}
