/*
 * Looks up the region whose handle is the first argument and fills it with the currently selected
 * brush.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_PAINTREGION (0x012B): fills the region with the current brush. */
final class WmfPaintRegionRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x012B; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        MetaRegion region = region(renderer);
        // When the handle yields no region, nothing is painted.
        if (region != null)
            renderer.fillShapeWithBrush(region);
    }
}
