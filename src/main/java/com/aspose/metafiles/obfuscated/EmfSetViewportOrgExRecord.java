/*
 * When applied, passes the POINTL read by PointRecord to the renderer as the viewport origin.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETVIEWPORTORGEX (12). */
final class EmfSetViewportOrgExRecord extends PointRecord
{
    public int recordType() { return EMR_SETVIEWPORTORGEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setViewportOrigin(point);
    }
}
