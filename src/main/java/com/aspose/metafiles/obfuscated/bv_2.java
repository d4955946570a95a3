package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_EXCLUDECLIPRECT (29). */
final class bv_2 extends BoxRecord
{
    bv_2() { super(4); }
    public int recordType() { return 29; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        r.combineClipRegion(box(), 4);
    }
}
