package com.aspose.metafiles.obfuscated;

/** META_EXCLUDECLIPRECT (0x0415). */
final class am extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0415; }
    protected int if_() { return 0; }
}
