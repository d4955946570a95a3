package com.aspose.metafiles.obfuscated;

/** META_POLYLINE (0x0325). */
final class dO extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0325; }
    protected int if_() { return 0; }
}
