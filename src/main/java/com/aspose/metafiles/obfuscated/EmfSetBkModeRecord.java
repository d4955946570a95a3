/*
 * Reads one 32-bit mode value and, when applied, passes it to the renderer's background mode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETBKMODE (18). */
final class EmfSetBkModeRecord extends IntRecord
{
    public int recordType() { return EMR_SETBKMODE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setBackgroundMode(value);
    }
}
