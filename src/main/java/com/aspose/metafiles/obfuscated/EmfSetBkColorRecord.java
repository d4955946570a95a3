/*
 * Sends the color read by ColorRecord to the renderer's setFillColor.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETBKCOLOR (25). */
final class EmfSetBkColorRecord extends ColorRecord
{
    public int recordType() { return EMR_SETBKCOLOR; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setFillColor(color);
    }
}
