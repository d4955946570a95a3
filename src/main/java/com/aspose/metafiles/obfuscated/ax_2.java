package com.aspose.metafiles.obfuscated;

/** META_DELETEOBJECT (0x01F0). */
public final class ax_2 extends cE
{
    public int do__2;
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x01F0; }
    protected int if_() { return 0; }
}
