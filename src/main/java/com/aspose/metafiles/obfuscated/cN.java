package com.aspose.metafiles.obfuscated;

/** META_SCALEWINDOWEXT (0x0410). */
final class cN extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0410; }
    protected int if_() { return 0; }
}
