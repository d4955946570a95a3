/*
 * Carries no fields; applying it makes the renderer throw away the path under construction.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_ABORTPATH (68). */
final class EmfAbortPathRecord extends FieldsRecord
{
    EmfAbortPathRecord() { super(0); }
    public int recordType() { return EMR_ABORTPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.discardPath();
    }
}
