/*
 * Removes the box from the clip region: mode 4 is the GDI difference mode (RGN_DIFF) passed to
 * combineClipRegion.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_EXCLUDECLIPRECT (29). */
final class EmfExcludeClipRectRecord extends BoxRecord
{
    EmfExcludeClipRectRecord() { super(4); }
    public int recordType() { return EMR_EXCLUDECLIPRECT; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        r.combineClipRegion(box(), 4);
    }
}
