/*
 * Looks up the region named by the first argument and fills it through the renderer's
 * COMPOSITE_NOT composite instead of the brush.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_INVERTREGION (0x012A): inverts the colours inside the region. */
final class WmfInvertRegionRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x012A; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        MetaRegion region = region(renderer);
        // A handle that yields no region draws nothing.
        if (region != null)
            renderer.fillShapeWithComposite(MetafileRenderer.COMPOSITE_NOT, region);
    }
}
