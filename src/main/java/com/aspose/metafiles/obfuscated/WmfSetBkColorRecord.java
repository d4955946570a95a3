/*
 * Reads a 4-byte color reference at the start of the parameters and, when played, hands that color
 * to the renderer's setFillColor.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Color;

/** META_SETBKCOLOR (0x0201). */
final class WmfSetBkColorRecord extends WmfRecord
{
    public Color color;
    public void read(byte[] data, int off, int len) { color = LittleEndian.readColorRef(data, off); }
    public short recordFunction() { return 0x0201; }
    protected int parameterSize() { return 4; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setFillColor(color); }
}
