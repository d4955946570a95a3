/*
 * Fills the renderer's current path, then strokes it, then discards it, so the stroke lands over
 * the fill.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_STROKEANDFILLPATH (63). */
final class EmfStrokeAndFillPathRecord extends FieldsRecord
{
    /**
     * Four int32 fields give a 16-byte payload.
     */
    EmfStrokeAndFillPathRecord() { super(4); }
    public int recordType() { return EMR_STROKEANDFILLPATH; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.fillPath();
        r.strokePath();
        r.discardPath();
    }
}
