/*
 * Reads a region size, a combine mode and an optional region, then on playback combines that
 * region with the clip using the mode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_EXTSELECTCLIPRGN (75): region size, mode, region (device units; none resets the clip). */
final class EmfExtSelectClipRgnRecord extends RegionDataRecord
{
    EmfExtSelectClipRgnRecord() { super(2); }
    public int recordType() { return EMR_EXTSELECTCLIPRGN; }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // The mode is the second field, after the region size; it is copied out once the fields
        // are read.
        regionMode = fields[1];
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        // The region and mode are passed together so the renderer can treat a missing region as a
        // reset.
        r.applyRegionOperation(region, regionMode);
    }

    public int regionMode;
}
