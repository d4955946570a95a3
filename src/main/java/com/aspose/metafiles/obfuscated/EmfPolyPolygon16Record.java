/*
 * Hands polyPoints, read by PolyPolygon16Record, to the renderer's polyPolygons; the polyline
 * counterpart calls polyPolygon instead.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYPOLYGON16 (91). */
final class EmfPolyPolygon16Record extends PolyPolygon16Record
{
    public int recordType() { return EMR_POLYPOLYGON16; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyPolygons(polyPoints);
    }
}
