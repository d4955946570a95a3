/*
 * Builds the pie wedge of the box's ellipse between the radial points and hands it to the paint
 * helper shared with the WMF records.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Arc2D;

/** EMR_PIE (47): the box, start and end points. */
final class EmfPieRecord extends BoxRecord
{
    EmfPieRecord() { super(8); }
    public int recordType() { return EMR_PIE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, arc(Arc2D.PIE));
    }
}
