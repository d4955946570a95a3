/*
 * Narrows the clip to the box: mode 1 is the GDI intersection mode (RGN_AND) passed to
 * combineClipRegion.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_INTERSECTCLIPRECT (30). */
final class EmfIntersectClipRectRecord extends BoxRecord
{
    EmfIntersectClipRectRecord() { super(4); }
    public int recordType() { return EMR_INTERSECTCLIPRECT; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        r.combineClipRegion(box(), 1);
    }
}
