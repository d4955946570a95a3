/*
 * When applied, passes the POINTL read by PointRecord to the renderer as the window origin.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETWINDOWORGEX (10). */
final class EmfSetWindowOrgExRecord extends PointRecord
{
    public int recordType() { return EMR_SETWINDOWORGEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setWindowOrigin(point);
    }
}
