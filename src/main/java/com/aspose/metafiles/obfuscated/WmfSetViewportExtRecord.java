/*
 * Reads two 16-bit words, height first and then width, into a Dimension and sets the renderer's
 * viewport extent from it, so the words 600, 800 give an 800 by 600 extent.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Dimension;

/** META_SETVIEWPORTEXT (0x020E). */
public final class WmfSetViewportExtRecord extends WmfRecord
{
    public Dimension size;
    public void read(byte[] data, int off, int len) { size = new Dimension(LittleEndian.readInt16(data, off + 2), LittleEndian.readInt16(data, off)); }
    public short recordFunction() { return 0x020E; }
    protected int parameterSize() { return 4; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setViewportExtent(size.width, size.height); }
}
