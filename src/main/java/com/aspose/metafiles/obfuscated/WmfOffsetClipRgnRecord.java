/*
 * Passes its two arguments, x then y, to the renderer's offsetRegion to shift the region.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_OFFSETCLIPRGN (0x0220). */
final class WmfOffsetClipRgnRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0220; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.offsetRegion(args[0], args[1]); }
}
