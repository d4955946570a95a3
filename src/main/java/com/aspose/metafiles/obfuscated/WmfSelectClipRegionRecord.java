/*
 * When played, builds a region with the inherited region(renderer) and sets it as the renderer's
 * clip; a MetafilesException from that step passes out of play.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_SELECTCLIPREGION (0x012C). */
final class WmfSelectClipRegionRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x012C; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException { renderer.setClipRegion(region(renderer)); }
}
