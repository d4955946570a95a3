package com.aspose.metafiles.obfuscated;

/** META_RECTANGLE (0x041B). */
final class aH extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x041B; }
    protected int if_() { return 0; }
}
