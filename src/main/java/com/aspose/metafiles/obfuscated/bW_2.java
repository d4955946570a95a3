package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_POLYLINETO (6). */
class bW_2 extends PointsRecord
{
    bW_2() { this(false); }
    bW_2(boolean small) { super(small); }
    public int recordType() { return 6; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.polylineAll(points);
    }
}
