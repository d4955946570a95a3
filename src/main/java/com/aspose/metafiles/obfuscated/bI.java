package com.aspose.metafiles.obfuscated;

/** META_SELECTCLIPREGION (0x012C). */
final class bI extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x012C; }
    protected int if_() { return 0; }
}
