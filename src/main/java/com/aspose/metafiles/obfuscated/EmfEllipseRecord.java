package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Ellipse2D;

/** EMR_ELLIPSE (42): the box. */
final class EmfEllipseRecord extends BoxRecord
{
    EmfEllipseRecord() { super(4); }
    public int recordType() { return 42; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        WmfParamsRecord.paint(r, new Ellipse2D.Float(v[0], v[1], v[2] - v[0], v[3] - v[1]));
    }
}
