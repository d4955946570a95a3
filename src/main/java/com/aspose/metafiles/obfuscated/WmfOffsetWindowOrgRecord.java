package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_OFFSETWINDOWORG (0x020F). */
final class WmfOffsetWindowOrgRecord extends WmfParamsRecord
{
    public short do__3() { return 0x020F; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.offsetWindowOrigin(v[0], v[1]); }
}
