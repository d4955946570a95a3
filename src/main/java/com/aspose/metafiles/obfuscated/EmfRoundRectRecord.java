package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.RoundRectangle2D;

/** EMR_ROUNDRECT (44): the box and the corner ellipse's size. */
final class EmfRoundRectRecord extends BoxRecord
{
    EmfRoundRectRecord() { super(6); }
    public int recordType() { return 44; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, new RoundRectangle2D.Float(v[0], v[1], v[2] - v[0], v[3] - v[1], v[4], v[5]));
    }
}
