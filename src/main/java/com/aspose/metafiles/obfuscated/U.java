package com.aspose.metafiles.obfuscated;

/** META_MOVETO (0x0214). */
final class U extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0214; }
    protected int if_() { return 0; }
}
