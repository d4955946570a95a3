/*
 * Fills the current path, then discards it, so a later path record starts from nothing.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_FILLPATH (62). */
final class EmfFillPathRecord extends FieldsRecord
{
    EmfFillPathRecord() { super(4); }
    public int recordType() { return EMR_FILLPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.fillPath();
        r.discardPath();
    }
}
