package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_SELECTCLIPREGION (0x012C). */
final class WmfSelectClipRegionRecord extends WmfParamsRecord
{
    public short do__3() { return 0x012C; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException { renderer.setClipRegion(region(renderer)); }
}
