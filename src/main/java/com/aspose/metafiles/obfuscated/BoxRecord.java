package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;

/**
 * EMF record whose first four fields are a box (RECTL); the arc records follow it with the start
 * and end radial points.
 */
abstract class BoxRecord extends FieldsRecord
{
    BoxRecord(int count)
    {
        super(count);
    }

    Rectangle box()
    {
        // The fields are left, top, right, bottom. For example, (10,20,110,70) gives 100 by 50. A
        // reversed box gives a negative size.
        return new Rectangle(fields[0], fields[1], fields[2] - fields[0], fields[3] - fields[1]);
    }

    /** The arc of the box's ellipse, counter-clockwise from the start to the end radial point. */
    Arc2D arc(int type)
    {
        Arc2D a = new Arc2D.Float(box(), 0, 0, type);
        // Fields 4 to 7 are the start and end radial points. The angles are taken from them, not
        // from the zero values above.
        a.setAngles(fields[4], fields[5], fields[6], fields[7]);
        return a;
    }

    /** A line from the current position to the arc's start, then the arc; the position ends there. */
    static void arcTo(MetafileRenderer r, Arc2D a)
    {
        Point2D s = a.getStartPoint();
        // The arc's start is rounded to whole logical units before the joining line.
        r.lineCurrentPoint((int)Math.round(s.getX()), (int)Math.round(s.getY()));
        r.fillShapeOnce(a);
    }
}
