package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETBKMODE (18). */
final class EmfSetBkModeRecord extends IntRecord
{
    public int recordType() { return 18; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setBackgroundMode(value);
    }
}
