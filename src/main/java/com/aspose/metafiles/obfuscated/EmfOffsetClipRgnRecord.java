/*
 * Shifts the clip region by the point read by PointRecord, used as an x and y offset.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_OFFSETCLIPRGN (26). */
final class EmfOffsetClipRgnRecord extends PointRecord
{
    public int recordType() { return EMR_OFFSETCLIPRGN; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.offsetRegion(point.x, point.y);
    }
}
