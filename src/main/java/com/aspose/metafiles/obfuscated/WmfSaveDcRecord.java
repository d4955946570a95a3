package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SAVEDC (0x001E). */
final class WmfSaveDcRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len) {}
    public short do__3() { return 0x001E; }
    protected int if_() { return 0; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.pushState(); }
}
