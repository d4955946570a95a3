package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/**
 * META_FRAMEREGION (0x0429): paints with the brush (second argument) a border inside the region
 * (first), as wide as the third argument and as high as the fourth.
 */
final class WmfFrameRegionRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0429; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        MetaRegion region = region(renderer);
        if (region == null)
            return;
        // The frame is built in the region's own coordinates, then filled with the brush of handle
        // args[1].
        fill(renderer, args[1], frame(region, args[2], args[3]));
    }
}
