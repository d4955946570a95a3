/*
 * Reads a 4-byte color reference at the start of the parameters and, when played, hands that color
 * to the renderer's setStrokeColor, so the stored text color becomes the stroke color.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Color;

/** META_SETTEXTCOLOR (0x0209). */
public final class WmfSetTextColorRecord extends WmfRecord
{
    public Color color;
    public void read(byte[] data, int off, int len) { color = LittleEndian.readColorRef(data, off); }
    public short recordFunction() { return 0x0209; }
    protected int parameterSize() { return 4; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setStrokeColor(color); }
}
