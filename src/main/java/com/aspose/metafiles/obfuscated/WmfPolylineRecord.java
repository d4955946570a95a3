package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/** META_POLYLINE (0x0325): the number of points, then the points. */
class WmfPolylineRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len)
    {
        points = new Point[LittleEndian.if_(data, off)];
        for (int i = 0; i < points.length; i++)
            points[i] = LittleEndian.char_(data, off + 2 + 4 * i);
    }

    public short do__3() { return 0x0325; }
    protected int if_() { return 2 + 4 * points.length; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.polylineSegments(points); }

    Point[] points;
}
