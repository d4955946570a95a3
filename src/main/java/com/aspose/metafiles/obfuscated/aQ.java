package com.aspose.metafiles.obfuscated;

/** META_CREATEPATTERNBRUSH (0x01F9). */
final class aQ extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x01F9; }
    protected int if_() { return 0; }
}
