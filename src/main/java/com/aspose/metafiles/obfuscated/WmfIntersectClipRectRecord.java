/*
 * Passes the rectangle of its four arguments to combineClipRegion with mode 1, where
 * META_EXCLUDECLIPRECT passes mode 4.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_INTERSECTCLIPRECT (0x0416). */
final class WmfIntersectClipRectRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0416; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException { renderer.combineClipRegion(rect(), 1); }
}
