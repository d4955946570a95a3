/*
 * Paints the ellipse inscribed in the box, with floats from the corner values; e.g. box
 * (10,20,50,60) gives an ellipse at (10,20) sized 40 by 40.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Ellipse2D;

/** EMR_ELLIPSE (42): the box. */
final class EmfEllipseRecord extends BoxRecord
{
    EmfEllipseRecord() { super(4); }
    public int recordType() { return EMR_ELLIPSE; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, new Ellipse2D.Float(fields[0], fields[1], fields[2] - fields[0], fields[3] - fields[1]));
    }
}
