package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Arc2D;

/** EMR_ARCTO (55): the box, start and end points; a line joins the current position to the arc. */
final class EmfArcToRecord extends BoxRecord
{
    EmfArcToRecord() { super(8); }
    public int recordType() { return EMR_ARCTO; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // Unlike EMR_ARC, this draws the line from the current position first.
        arcTo(r, arc(Arc2D.OPEN));
    }
}
