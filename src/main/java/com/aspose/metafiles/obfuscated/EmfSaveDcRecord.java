/*
 * Reads no fields and asks the renderer to push its current state, for a later EmfRestoreDcRecord
 * to restore.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SAVEDC (33). */
final class EmfSaveDcRecord extends FieldsRecord
{
    EmfSaveDcRecord() { super(0); }
    public int recordType() { return EMR_SAVEDC; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.pushState();
    }
}
