/*
 * Applies the width and height read by SizeRecord as the renderer's window extent, in that order.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETWINDOWEXTEX (9). */
final class EmfSetWindowExtExRecord extends SizeRecord
{
    public int recordType() { return EMR_SETWINDOWEXTEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setWindowExtent(extent.width, extent.height);
    }
}
