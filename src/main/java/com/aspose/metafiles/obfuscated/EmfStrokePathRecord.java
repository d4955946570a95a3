/*
 * Strokes the renderer's current path and then discards it; the four int32 fields give a 16-byte
 * payload.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_STROKEPATH (64). */
final class EmfStrokePathRecord extends FieldsRecord
{
    EmfStrokePathRecord() { super(4); }
    public int recordType() { return EMR_STROKEPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.strokePath();
        r.discardPath();
    }
}
