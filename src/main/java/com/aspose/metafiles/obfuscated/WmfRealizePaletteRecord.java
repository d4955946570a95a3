package com.aspose.metafiles.obfuscated;

/** META_REALIZEPALETTE (0x0035). */
final class WmfRealizePaletteRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x0035; }
    protected int if_() { return 0; }
}
