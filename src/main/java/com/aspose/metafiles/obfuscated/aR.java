package com.aspose.metafiles.obfuscated;

/** META_SETTEXTCHAREXTRA (0x0108). */
public final class aR extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0108; }
    protected int if_() { return 0; }
}
