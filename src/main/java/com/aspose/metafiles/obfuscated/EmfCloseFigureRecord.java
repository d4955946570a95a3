/*
 * Carries no fields; applying it makes the renderer close the figure in the current path.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_CLOSEFIGURE (61). */
final class EmfCloseFigureRecord extends FieldsRecord
{
    EmfCloseFigureRecord() { super(0); }
    public int recordType() { return EMR_CLOSEFIGURE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.closeFigure();
    }
}
