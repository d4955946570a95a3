/*
 * Reads four integer fields and passes them, in stored order, to the renderer's scaleViewport. The
 * window counterpart does the same with scaleWindow.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SCALEVIEWPORTEXTEX (31). */
final class EmfScaleViewportExtExRecord extends FieldsRecord
{
    EmfScaleViewportExtExRecord() { super(4); }
    public int recordType() { return EMR_SCALEVIEWPORTEXTEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.scaleViewport(fields[0], fields[1], fields[2], fields[3]);
    }
}
