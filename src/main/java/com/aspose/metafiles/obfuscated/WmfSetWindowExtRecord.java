/*
 * Reads two 16-bit words, height first and then width, into a Dimension and sets the renderer's
 * window extent from it, so the words 600, 800 give an 800 by 600 extent.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Dimension;

/** META_SETWINDOWEXT (0x020C). */
public final class WmfSetWindowExtRecord extends WmfRecord
{
    public Dimension size;
    public void read(byte[] data, int off, int len) { size = new Dimension(LittleEndian.readInt16(data, off + 2), LittleEndian.readInt16(data, off)); }
    public short recordFunction() { return 0x020C; }
    protected int parameterSize() { return 4; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setWindowExtent(size.width, size.height); }
}
