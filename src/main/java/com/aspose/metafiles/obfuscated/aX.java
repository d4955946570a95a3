package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/** EMR_FRAMERGN (72): bounds, region size, brush handle, frame width and height, region. */
final class aX extends RegionDataRecord
{
    aX() { super(8); }
    public int recordType() { return 72; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // the frame is the region less what stays inside it when moved by the width or height
        Area inner = new Area(if_);
        int[][] moves = { { v[6], 0 }, { -v[6], 0 }, { 0, v[7] }, { 0, -v[7] } };
        for (int[] d : moves)
            inner.intersect(new Area(AffineTransform.getTranslateInstance(d[0], d[1]).createTransformedShape(if_)));
        Area frame = new Area(if_);
        frame.subtract(inner);
        WmfParamsRecord.fill(r, v[5], frame);
    }
}
