package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SELECTOBJECT (0x012D). */
public final class WmfSelectObjectRecord extends WmfValueRecord
{
    public short do__3() { return 0x012D; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.selectGdiObject(do__2); }
}
