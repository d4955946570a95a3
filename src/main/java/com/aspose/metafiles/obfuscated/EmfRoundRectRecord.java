/*
 * Treats the six fields as left, top, right and bottom, then corner width and height. For example,
 * (10, 20, 110, 70, 8, 8) becomes a 100 by 50 rounded rectangle at (10, 20), which is then
 * painted.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.RoundRectangle2D;

/** EMR_ROUNDRECT (44): the box and the corner ellipse's size. */
final class EmfRoundRectRecord extends BoxRecord
{
    EmfRoundRectRecord() { super(6); }
    public int recordType() { return EMR_ROUNDRECT; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, new RoundRectangle2D.Float(fields[0], fields[1], fields[2] - fields[0], fields[3] - fields[1], fields[4], fields[5]));
    }
}
