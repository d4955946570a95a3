package com.aspose.metafiles.obfuscated;

/** META_ESCAPE (0x0626). */
public final class aN extends cE
{
    public int if_;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0626; }
    protected int if_() { return 0; }
}
