package com.aspose.metafiles.obfuscated;

/** META_LINETO (0x0213). */
final class D extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0213; }
    protected int if_() { return 0; }
}
