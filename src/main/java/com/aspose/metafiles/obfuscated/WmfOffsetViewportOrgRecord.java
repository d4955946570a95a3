/*
 * Passes its two arguments, x then y, to the renderer's offsetViewportOrigin as the offset.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_OFFSETVIEWPORTORG (0x0211). */
final class WmfOffsetViewportOrgRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0211; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.offsetViewportOrigin(args[0], args[1]); }
}
