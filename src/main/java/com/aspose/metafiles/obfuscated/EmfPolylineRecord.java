/*
 * Sends the record's point list to the renderer's polylineSegments call. The 16 subclass changes
 * only the small flag and the record type.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYLINE (4). */
class EmfPolylineRecord extends PointsRecord
{
    EmfPolylineRecord() { this(false); }
    EmfPolylineRecord(boolean small) { super(small); }
    public int recordType() { return EMR_POLYLINE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polylineSegments(points);
    }
}
