package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYGON (3). */
class cF extends PointsRecord
{
    cF() { this(false); }
    cF(boolean small) { super(small); }
    public int recordType() { return 3; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polygon(points);
    }
}
