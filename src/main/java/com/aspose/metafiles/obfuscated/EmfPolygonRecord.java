/*
 * Sends the record's point list to the renderer's polygon call. The 16 subclass changes only the
 * small flag and the record type.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYGON (3). */
class EmfPolygonRecord extends PointsRecord
{
    EmfPolygonRecord() { this(false); }
    EmfPolygonRecord(boolean small) { super(small); }
    public int recordType() { return EMR_POLYGON; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polygon(points);
    }
}
