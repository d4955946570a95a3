package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.geom.Arc2D;

/**
 * META_ARC (0x0817): the part of the ellipse in the rectangle that runs counterclockwise from the
 * ray through the start point to the ray through the end point.
 */
class WmfArcRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0817; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.drawShape(arc(Arc2D.OPEN)); }

    /** The arc of the arguments, closed as the type (Arc2D.OPEN, CHORD, PIE) says. */
    Arc2D arc(int type)
    {
        Arc2D a = new Arc2D.Float(type);
        a.setFrame(rect());
        // Args 4 to 7 are the start point, then the end point; the rays run from the frame's
        // centre through them.
        a.setAngles(args[4], args[5], args[6], args[7]);
        return a;
    }
}
