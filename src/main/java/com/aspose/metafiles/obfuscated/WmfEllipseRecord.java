/*
 * Frames an ellipse by the rectangle of the four arguments, which rect() builds whatever the
 * corner order, then fills it with the brush and strokes it with the pen.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.geom.Ellipse2D;

/** META_ELLIPSE (0x0418): the ellipse in the rectangle. */
final class WmfEllipseRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0418; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index)
    {
        Ellipse2D e = new Ellipse2D.Float();
        e.setFrame(rect());
        paint(renderer, e);
    }
}
