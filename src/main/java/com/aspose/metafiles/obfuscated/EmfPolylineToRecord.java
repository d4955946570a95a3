/*
 * Sends every point to the renderer's polylineAll call. The 16 subclass changes only the small
 * flag and the record type.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYLINETO (6). */
class EmfPolylineToRecord extends PointsRecord
{
    EmfPolylineToRecord() { this(false); }
    EmfPolylineToRecord(boolean small) { super(small); }
    public int recordType() { return EMR_POLYLINETO; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polylineAll(points);
    }
}
