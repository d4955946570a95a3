/*
 * Parses a WMF region into a MetaRegion and keeps the byte count readWmf returns as the parameter
 * size. Playing adds the region to the renderer's object table, where records that take a region
 * handle look it up.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEREGION (0x06FF). */
final class WmfCreateRegionRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len) throws MetafilesException { size = region.readWmf(data, off); }
    public short recordFunction() { return 0x06FF; }
    protected int parameterSize() { return size; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        // Every play adds the same MetaRegion instance, not a copy.
        renderer.addGdiObject(region);
    }

    private final MetaRegion region = new MetaRegion();
    private int size;
}
