package com.aspose.metafiles.obfuscated;

/** META_SETPOLYFILLMODE (0x0106). */
final class cD extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0106; }
    protected int if_() { return 0; }
}
