/*
 * Fills the region with the brush from handle fields[5], which follows the four bounds fields and
 * the region size.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_FILLRGN (71): bounds, region size, brush handle, region. */
final class EmfFillRgnRecord extends RegionDataRecord
{
    EmfFillRgnRecord() { super(6); }
    public int recordType() { return EMR_FILLRGN; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.fill(r, fields[5], region);
    }
}
