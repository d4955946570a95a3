/*
 * Passes every point to the renderer's polyBezierAll, where EmfPolyBezierRecord calls polyBezier
 * instead. The 16 subclass shares this apply and changes only the small flag and the type.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYBEZIERTO (5). */
class EmfPolyBezierToRecord extends PointsRecord
{
    EmfPolyBezierToRecord() { this(false); }
    EmfPolyBezierToRecord(boolean small) { super(small); }
    public int recordType() { return EMR_POLYBEZIERTO; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyBezierAll(points);
    }
}
