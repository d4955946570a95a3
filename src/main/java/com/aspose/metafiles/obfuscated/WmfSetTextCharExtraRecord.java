package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETTEXTCHAREXTRA (0x0108). */
public final class WmfSetTextCharExtraRecord extends WmfValueRecord
{
    public short do__3() { return 0x0108; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setTextCharExtra(do__2); }
}
