/*
 * Strokes the open arc of the box's ellipse between the two radial points; unlike ARCTO it adds no
 * line from the current position.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Arc2D;

/** EMR_ARC (45): the box, start and end points. */
final class EmfArcRecord extends BoxRecord
{
    EmfArcRecord() { super(8); }
    public int recordType() { return EMR_ARC; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.drawShape(arc(Arc2D.OPEN));
    }
}
