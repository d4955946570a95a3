package com.aspose.metafiles.obfuscated;

/** META_POLYGON (0x0324). */
final class g_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0324; }
    protected int if_() { return 0; }
}
