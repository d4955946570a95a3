package com.aspose.metafiles.obfuscated;

/** META_ELLIPSE (0x0418). */
final class al_2 extends cE
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0418; }
    protected int if_() { return 0; }
}
