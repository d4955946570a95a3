package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_CLOSEFIGURE (61). */
final class EmfCloseFigureRecord extends FieldsRecord
{
    EmfCloseFigureRecord() { super(0); }
    public int recordType() { return 61; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.closeFigure();
    }
}
