package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYBEZIERTO (5). */
class F extends PointsRecord
{
    F() { this(false); }
    F(boolean small) { super(small); }
    public int recordType() { return 5; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polyBezierAll(points);
    }
}
