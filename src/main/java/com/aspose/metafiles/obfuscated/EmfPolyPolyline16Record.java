/*
 * Shares PolyPolygon16Record's parsing with the polygon variant but sends polyPoints to the
 * renderer's polyPolygon rather than polyPolygons.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYPOLYLINE16 (90). */
final class EmfPolyPolyline16Record extends PolyPolygon16Record
{
    public int recordType() { return EMR_POLYPOLYLINE16; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyPolygon(polyPoints);
    }
}
