package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEPALETTE (0x00F7): draws nothing, but takes a handle like every created object. */
final class WmfCreatePaletteRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len) { size = palette.do__2(data, off); }
    public short do__3() { return 0x00F7; }
    protected int if_() { return size; }

    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(palette);
    }

    private final LogPalette palette = new LogPalette();
    private int size;
}
