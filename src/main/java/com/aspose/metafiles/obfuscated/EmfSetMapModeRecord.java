/*
 * Reads one 32-bit mode value and passes it to the renderer's map mode when applied.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETMAPMODE (17). */
final class EmfSetMapModeRecord extends IntRecord
{
    public int recordType() { return EMR_SETMAPMODE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setMapMode(value);
    }
}
