/*
 * Applies the width and height read by SizeRecord as the renderer's viewport extent, in that
 * order.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETVIEWPORTEXTEX (11). */
final class EmfSetViewportExtExRecord extends SizeRecord
{
    public int recordType() { return EMR_SETVIEWPORTEXTEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setViewportExtent(extent.width, extent.height);
    }
}
