/*
 * Carries no fields; applying it tells the renderer to finish the path being collected.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_ENDPATH (60). */
final class EmfEndPathRecord extends FieldsRecord
{
    EmfEndPathRecord() { super(0); }
    public int recordType() { return EMR_ENDPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.finishPath();
    }
}
