package com.aspose.metafiles.obfuscated;

/** META_TEXTOUT (0x0521). */
public final class aU extends cE
{
    public dk do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0521; }
    protected int if_() { return 0; }
}
