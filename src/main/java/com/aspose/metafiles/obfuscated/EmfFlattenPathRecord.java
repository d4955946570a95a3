/*
 * Carries no fields; applying it tells the renderer to replace curves in the current path with
 * lines.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_FLATTENPATH (65). */
final class EmfFlattenPathRecord extends FieldsRecord
{
    EmfFlattenPathRecord() { super(0); }
    public int recordType() { return EMR_FLATTENPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.flattenPath();
    }
}
