/*
 * Reads four integer fields and passes them, in stored order, to the renderer's scaleWindow. The
 * viewport counterpart does the same with scaleViewport.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_SCALEWINDOWEXTEX (32). */
final class EmfScaleWindowExtExRecord extends FieldsRecord
{
    EmfScaleWindowExtExRecord() { super(4); }
    public int recordType() { return EMR_SCALEWINDOWEXTEX; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.scaleWindow(fields[0], fields[1], fields[2], fields[3]);
    }
}
