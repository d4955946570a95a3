package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;

/** META_ROUNDRECT (0x061C): the rectangle, then the width and height of the corner ellipse. */
final class WmfRoundRectRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x061C; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index)
    {
        Rectangle r = rect();
        // args[4] and args[5] are the corner ellipse's width and height. RoundRectangle2D also
        // takes the full arc sizes, not radii.
        paint(renderer, new RoundRectangle2D.Float(r.x, r.y, r.width, r.height, args[4], args[5]));
    }
}
