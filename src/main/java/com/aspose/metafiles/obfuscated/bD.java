package com.aspose.metafiles.obfuscated;

/** META_INTERSECTCLIPRECT (0x0416). */
final class bD extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0416; }
    protected int if_() { return 0; }
}
