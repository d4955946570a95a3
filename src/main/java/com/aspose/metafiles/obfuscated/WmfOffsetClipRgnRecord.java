package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_OFFSETCLIPRGN (0x0220). */
final class WmfOffsetClipRgnRecord extends WmfParamsRecord
{
    public short do__3() { return 0x0220; }
    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.offsetRegion(v[0], v[1]); }
}
