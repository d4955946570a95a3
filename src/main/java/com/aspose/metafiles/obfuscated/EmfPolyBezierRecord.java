/*
 * Draws the record's point list through the renderer's polyBezier call. The 16 subclass differs
 * only in the small flag and the record type.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYBEZIER (2). */
class EmfPolyBezierRecord extends PointsRecord
{
    EmfPolyBezierRecord() { this(false); }
    EmfPolyBezierRecord(boolean small) { super(small); }
    public int recordType() { return EMR_POLYBEZIER; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyBezier(points);
    }
}
