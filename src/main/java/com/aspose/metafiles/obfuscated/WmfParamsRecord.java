package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * A WMF record of 16-bit parameters. The file holds them last argument first; {@link #args} holds
 * them in the order of the call the record stands for.
 */
abstract class WmfParamsRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len)
    {
        // An odd length drops its last byte. Example: len 6 gives three args, the last file word
        // in args[0].
        args = new int[len / 2];
        for (int i = 0; i < args.length; i++)
            args[i] = LittleEndian.readInt16(data, off + 2 * (args.length - 1 - i));
    }

    protected int parameterSize()
    {
        return 2 * args.length;
    }

    /** The rectangle of the arguments left, top, right, bottom (corners in any order). */
    Rectangle rect()
    {
        // Example: args 10, 20, 5, 8 give x 5, y 8, width 5, height 12.
        Rectangle r = new Rectangle(args[0], args[1], 0, 0);
        r.add(args[2], args[3]);
        return r;
    }

    /** Fills the shape with the brush, then strokes it with the pen. */
    static void paint(MetafileRenderer renderer, Shape shape)
    {
        // The fill comes first so the pen's outline is drawn over it.
        renderer.fillShapeWithBrush(shape);
        renderer.drawShape(shape);
    }

    /** The region whose handle is the first argument, or null. */
    MetaRegion region(MetafileRenderer renderer) throws MetafilesException
    {
        return renderer.getGdiRegion(args[0]);
    }

    /** Fills the shape with the brush of the given handle; the brush selected before stays. */
    static void fill(MetafileRenderer renderer, int brush, Shape shape)
    {
        renderer.pushState();
        renderer.selectGdiObject(brush);
        renderer.fillShapeWithBrush(shape);
        // This pairs with the push above; without it the given brush would stay selected
        // afterwards.
        renderer.restoreState(-1);
    }

    /**
     * The border inside the region, width wide and height high: the region less what stays in it
     * when moved by the width or the height.
     */
    static Area frame(Shape region, int width, int height)
    {
        Area inside = new Area(region);
        int[][] moves = {{width, 0}, {-width, 0}, {0, height}, {0, -height}};
        // Example: a 10x10 square, width 2, height 3 keeps a 6x4 inside. A zero width or height
        // leaves no frame.
        for (int[] m : moves)
            inside.intersect(new Area(AffineTransform.getTranslateInstance(m[0], m[1]).createTransformedShape(region)));
        Area frame = new Area(region);
        frame.subtract(inside);
        return frame;
    }

    /** The arguments. */
    int[] args;
}
