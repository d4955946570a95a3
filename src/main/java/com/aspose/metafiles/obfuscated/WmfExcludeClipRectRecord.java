/*
 * Passes the rectangle of its four arguments to combineClipRegion with mode 4, where
 * META_INTERSECTCLIPRECT passes mode 1.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_EXCLUDECLIPRECT (0x0415). */
final class WmfExcludeClipRectRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0415; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException { renderer.combineClipRegion(rect(), 4); }
}
