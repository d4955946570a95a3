/*
 * When applied, the colour read by ColorRecord goes to the renderer through setStrokeColor.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETTEXTCOLOR (24). */
final class EmfSetTextColorRecord extends ColorRecord
{
    public int recordType() { return EMR_SETTEXTCOLOR; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setStrokeColor(color);
    }
}
