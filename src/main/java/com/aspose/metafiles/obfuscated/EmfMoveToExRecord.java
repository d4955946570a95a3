/*
 * Moves the renderer's current position to the point read by PointRecord, drawing nothing.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_MOVETOEX (27). */
final class EmfMoveToExRecord extends PointRecord
{
    public int recordType() { return EMR_MOVETOEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.moveCurrentPoint(point.x, point.y);
    }
}
