package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Composite;

/** META_INVERTREGION (0x012A): inverts the colours inside the region. */
final class ak_2 extends WmfParamsRecord
{
    private static final Composite INVERT = new cq_2(InvertAlphaContext.class);

    public short do__3() { return 0x012A; }

    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        MetaRegion region = region(renderer);
        if (region != null)
            renderer.fillShapeWithComposite(INVERT, region);
    }
}
