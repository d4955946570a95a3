package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_RECTANGLE (0x041B). */
final class WmfRectangleRecord extends WmfParamsRecord
{
    public short do__3() { return 0x041B; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { paint(renderer, rect()); }
}
