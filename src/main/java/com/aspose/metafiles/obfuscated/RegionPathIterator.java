/*
 * Walks the rectangles of a MetaRegion as a path of five segments per rectangle: a move to the
 * top-left corner, lines to the other three corners clockwise, then a close. One counter, index,
 * picks both the rectangle (index / 5) and the corner (index % 5). The walk ends after
 * rects.length * 5 segments, and every point goes through the optional transform.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

/**
 * Outline of a region: one closed figure per rectangle.
 */
final class RegionPathIterator implements PathIterator
{
    RegionPathIterator(MetaRegion region, AffineTransform at)
    {
        rects = region.rects;
        this.at = at;
    }

    public int getWindingRule()
    {
        return WIND_NON_ZERO;
    }

    public boolean isDone()
    {
        // A region without rectangles gives no segments at all.
        return index >= rects.length * 5;
    }

    public void next()
    {
        index++;
    }

    public int currentSegment(float[] coords)
    {
        // The float variant computes in doubles and then narrows, so both variants give the same
        // points.
        double[] d = new double[2];
        int type = currentSegment(d);
        coords[0] = (float)d[0];
        coords[1] = (float)d[1];
        return type;
    }

    public int currentSegment(double[] coords)
    {
        int corner = index % 5;
        if (corner == 4)
            return SEG_CLOSE;
        Rectangle r = rects[index / 5];
        // Corners 0 to 3 take x as x, maxX, maxX, x and y as y, y, maxY, maxY; for example,
        // Rectangle(10,20,5,5) gives (10,20), (15,20), (15,25), (10,25).
        coords[0] = corner == 1 || corner == 2 ? r.getMaxX() : r.x;
        coords[1] = corner >= 2 ? r.getMaxY() : r.y;
        // With a null transform the rectangle coordinates are returned unchanged.
        if (at != null)
            at.transform(coords, 0, coords, 0, 1);
        return corner == 0 ? SEG_MOVETO : SEG_LINETO;
    }

    private final Rectangle[] rects;
    private final AffineTransform at;
    private int index;
}
