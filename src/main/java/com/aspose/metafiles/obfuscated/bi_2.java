package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_RECTANGLE (43): the box. */
final class bi_2 extends BoxRecord
{
    bi_2() { super(4); }
    public int recordType() { return 43; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, box());
    }
}
