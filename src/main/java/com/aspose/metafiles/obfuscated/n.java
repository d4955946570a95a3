package com.aspose.metafiles.obfuscated;

/** META_SETBKCOLOR (0x0201). */
final class n extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0201; }
    protected int if_() { return 0; }
}
