package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETROP2 (0x0104). */
public final class WmfSetRop2Record extends WmfValueRecord
{
    public short do__3() { return 0x0104; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setRop(do__2); }
}
