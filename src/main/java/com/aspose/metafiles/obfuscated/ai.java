package com.aspose.metafiles.obfuscated;

/** META_SCALEVIEWPORTEXT (0x0412). */
final class ai extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0412; }
    protected int if_() { return 0; }
}
