package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETTEXTALIGN (0x012E). */
public final class WmfSetTextAlignRecord extends WmfValueRecord
{
    public short do__3() { return 0x012E; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setTextAlign(do__2); }
}
