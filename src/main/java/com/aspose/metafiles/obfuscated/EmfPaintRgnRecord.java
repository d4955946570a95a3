package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_PAINTRGN (74): bounds, region size, region; filled with the selected brush. */
final class EmfPaintRgnRecord extends RegionDataRecord
{
    EmfPaintRgnRecord() { super(5); }
    public int recordType() { return EMR_PAINTRGN; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // Uses the selected brush, because unlike EMR_FILLRGN the record holds no brush handle.
        r.fillShapeWithBrush(region);
    }
}
