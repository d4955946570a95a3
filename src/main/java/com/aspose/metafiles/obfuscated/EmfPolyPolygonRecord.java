/*
 * Hands the polygons read by PolyPolygonRecord to the renderer's polyPolygons; the polyline
 * counterpart calls polyPolygon instead.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYPOLYGON (8). */
final class EmfPolyPolygonRecord extends PolyPolygonRecord
{
    public int recordType() { return EMR_POLYPOLYGON; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyPolygons(polygons);
    }
}
