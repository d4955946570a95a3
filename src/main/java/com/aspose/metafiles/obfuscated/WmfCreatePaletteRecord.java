/*
 * Parses a LogPalette and, when played, puts that same palette object into the renderer's object
 * table.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEPALETTE (0x00F7): draws nothing, but takes a handle like every created object. */
final class WmfCreatePaletteRecord extends WmfRecord
{
    /**
     * Keeps the byte count that LogPalette.read returns, which parameterSize then reports as the
     * record's size.
     */
    public void read(byte[] data, int off, int len) { size = palette.read(data, off); }
    public short recordFunction() { return 0x00F7; }
    protected int parameterSize() { return size; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(palette);
    }

    private final LogPalette palette = new LogPalette();
    private int size;
}
