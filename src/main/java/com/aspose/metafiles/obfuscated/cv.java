package com.aspose.metafiles.obfuscated;

/** META_CREATEPENINDIRECT (0x02FA). */
final class cv extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x02FA; }
    protected int if_() { return 0; }
}
