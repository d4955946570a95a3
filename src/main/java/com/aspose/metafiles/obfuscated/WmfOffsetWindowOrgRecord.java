/*
 * Passes its two arguments, x then y, to the renderer's offsetWindowOrigin as the offset.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_OFFSETWINDOWORG (0x020F). */
final class WmfOffsetWindowOrgRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x020F; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.offsetWindowOrigin(args[0], args[1]); }
}
