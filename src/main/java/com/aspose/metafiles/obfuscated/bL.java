package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * META_FRAMEREGION (0x0429): paints with the brush (second argument) a border inside the region
 * (first), as wide as the third argument and as high as the fourth.
 */
final class bL extends WmfParamsRecord
{
    public short do__3() { return 0x0429; }

    public void do__4(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        MetaRegion region = region(renderer);
        if (region == null)
            return;
        // the inside is what stays in the region when it is moved by the border's width or height
        Area inside = new Area(region);
        int[][] moves = {{v[2], 0}, {-v[2], 0}, {0, v[3]}, {0, -v[3]}};
        for (int[] m : moves)
            inside.intersect(new Area(AffineTransform.getTranslateInstance(m[0], m[1]).createTransformedShape(region)));
        Area frame = new Area(region);
        frame.subtract(inside);
        fill(renderer, v[1], frame);
    }
}
