/*
 * Draws a line from the current position to the point read by PointRecord.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_LINETO (54). */
final class EmfLineToRecord extends PointRecord
{
    public int recordType() { return EMR_LINETO; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.lineCurrentPoint(point.x, point.y);
    }
}
