/*
 * Reads a polyline record as a signed 16-bit point count followed by that many 4-byte points, and
 * plays it as connected line segments. The polygon record subclass reuses this reading and sizing.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/** META_POLYLINE (0x0325): the number of points, then the points. */
class WmfPolylineRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len)
    {
        points = new Point[LittleEndian.readInt16(data, off)];
        for (int i = 0; i < points.length; i++)
            points[i] = LittleEndian.readPointS(data, off + 2 + 4 * i);
    }

    public short recordFunction() { return 0x0325; }
    /**
     * Two bytes of count plus four per point, so 3 points give 14 bytes.
     */
    protected int parameterSize() { return 2 + 4 * points.length; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.polylineSegments(points); }

    Point[] points;
}
