package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETTEXTALIGN (22). */
final class EmfSetTextAlignRecord extends IntRecord
{
    public int recordType() { return 22; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setTextAlign(value);
    }
}
