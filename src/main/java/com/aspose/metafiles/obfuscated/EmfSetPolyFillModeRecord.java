/*
 * Reads one 32-bit fill-mode value and, when applied, sets it as the renderer's fill mode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETPOLYFILLMODE (19). */
final class EmfSetPolyFillModeRecord extends IntRecord
{
    public int recordType() { return EMR_SETPOLYFILLMODE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setFillMode(value);
    }
}
