package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_FRAMERGN (72): bounds, region size, brush handle, frame width and height, region. */
final class EmfFrameRgnRecord extends RegionDataRecord
{
    EmfFrameRgnRecord() { super(8); }
    public int recordType() { return EMR_FRAMERGN; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // fields[6] and fields[7] are the frame's width and height. The frame, not the region, is
        // filled.
        WmfParamsRecord.fill(r, fields[5], WmfParamsRecord.frame(region, fields[6], fields[7]));
    }
}
