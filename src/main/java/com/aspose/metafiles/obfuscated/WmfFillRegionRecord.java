package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_FILLREGION (0x0228): fills the region (first argument) with the brush (second). */
final class WmfFillRegionRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0228; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        // When the handle gives no region, nothing is filled and the brush stays as it was.
        MetaRegion region = region(renderer);
        if (region != null)
            fill(renderer, args[1], region);
    }
}
