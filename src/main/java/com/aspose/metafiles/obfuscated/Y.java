package com.aspose.metafiles.obfuscated;

/** META_EXTTEXTOUT (0x0A32). */
final class Y extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0A32; }
    protected int if_() { return 0; }
}
