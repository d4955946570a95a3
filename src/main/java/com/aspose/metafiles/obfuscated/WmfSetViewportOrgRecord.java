/*
 * Reads two 16-bit words, y first and then x, into a Point and sets the renderer's viewport origin
 * from it, so the words 10, 20 give x 20 and y 10.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/** META_SETVIEWPORTORG (0x020D). */
public final class WmfSetViewportOrgRecord extends WmfRecord
{
    public Point point;
    public void read(byte[] data, int off, int len) { point = new Point(LittleEndian.readInt16(data, off + 2), LittleEndian.readInt16(data, off)); }
    public short recordFunction() { return 0x020D; }
    protected int parameterSize() { return 4; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setViewportOrigin(point.x, point.y); }
}
