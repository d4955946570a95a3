package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_MOVETO (0x0214). */
final class WmfMoveToRecord extends WmfParamsRecord
{
    public short do__3() { return 0x0214; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.moveCurrentPoint(v[0], v[1]); }
}
