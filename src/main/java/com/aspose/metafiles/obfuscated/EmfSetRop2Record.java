/*
 * Reads one 32-bit raster-operation code and passes it to the renderer's setRop when applied.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETROP2 (20). */
final class EmfSetRop2Record extends IntRecord
{
    public int recordType() { return EMR_SETROP2; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setRop(value);
    }
}
