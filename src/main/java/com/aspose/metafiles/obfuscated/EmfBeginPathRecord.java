/*
 * Carries no fields; applying it tells the renderer to start collecting a new path.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_BEGINPATH (59). */
final class EmfBeginPathRecord extends FieldsRecord
{
    EmfBeginPathRecord() { super(0); }
    public int recordType() { return EMR_BEGINPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.beginPath();
    }
}
