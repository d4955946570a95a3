/*
 * Reads one 32-bit alignment value and passes it unchanged to the renderer when applied.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SETTEXTALIGN (22). */
final class EmfSetTextAlignRecord extends IntRecord
{
    public int recordType() { return EMR_SETTEXTALIGN; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setTextAlign(value);
    }
}
