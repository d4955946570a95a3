/*
 * Shares PolyPolygonRecord's parsing with the polygon variant but sends polygons to the renderer's
 * polyPolygon rather than polyPolygons.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYPOLYLINE (7). */
final class EmfPolyPolylineRecord extends PolyPolygonRecord
{
    public int recordType() { return EMR_POLYPOLYLINE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyPolygon(polygons);
    }
}
