/*
 * Collects the device-space extent of drawing without producing any pixels. Each draw, fill, image
 * or text call is turned into a shape, transformed by the current transform, clipped by bounding
 * boxes and merged into one shared rectangle. Copies made by create() share that rectangle, so
 * bounds drawn through any copy appear in getDrawnBounds() of the original. A hidden 1x1 image
 * supplies the font metrics and device configuration this class lacks.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;

import org.apache.batik.ext.awt.g2d.AbstractGraphics2D;
import org.apache.batik.ext.awt.g2d.GraphicContext;

/**
 * Graphics that draws nothing and collects the device-space bounds of what is drawn on it.
 */
public class BoundsGraphics extends AbstractGraphics2D
{
    /**
     * Shared off-screen graphics used only for metrics and device configuration, since this class
     * has no device of its own.
     */
    private static final Graphics2D METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    public BoundsGraphics()
    {
        super(true);
        // The base class's graphic context holds the transform, clip, stroke and font that add()
        // reads; the copy constructor inherits it through super(g).
        gc = new GraphicContext();
        box = new Rectangle2D[1];
    }

    private BoundsGraphics(BoundsGraphics g)
    {
        super(g);
        // Same array object, not a copy, so the union grows in one place for the whole family of
        // graphics.
        box = g.box;
    }

    /** Union of the clipped device-space bounds of everything drawn; empty when nothing was. */
    public Rectangle2D getDrawnBounds()
    {
        return box[0] != null ? box[0] : new Rectangle2D.Double();
    }

    private void add(Shape shape)
    {
        AffineTransform t = getTransform();
        // Bounds are taken after transforming, so a rotated square yields its larger axis-aligned
        // device box.
        Rectangle2D r = t.createTransformedShape(shape).getBounds2D();
        Shape clip = getClip();
        // The clip is intersected only by bounding box. Disjoint boxes give a negative size, e.g.
        // shape (0,0,10,10) with clip (20,20,5,5) gives width -10, and the shape is then skipped.
        if (clip != null)
            r = r.createIntersection(t.createTransformedShape(clip).getBounds2D());
        // A horizontal or vertical hairline has no area but still counts.
        if (r.getWidth() >= 0 && r.getHeight() >= 0)
            box[0] = box[0] == null ? r : box[0].createUnion(r);
    }

    public void draw(Shape s)
    {
        // Uses the stroke outline, so a thick pen widens the bounds by its line width.
        add(getStroke().createStrokedShape(s));
    }

    public void fill(Shape s)
    {
        add(s);
    }

    public boolean drawImage(Image img, int x, int y, ImageObserver observer)
    {
        // Falls back to the image's own size, then to the rectangle overload.
        return drawImage(img, x, y, img.getWidth(null), img.getHeight(null), observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
    {
        add(new Rectangle(x, y, width, height));
        return true;
    }

    public void drawRenderedImage(RenderedImage img, AffineTransform xform)
    {
        add(xform.createTransformedShape(new Rectangle(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight())));
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform)
    {
        add(xform.createTransformedShape(new Rectangle2D.Float(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight())));
    }

    public void drawString(String s, float x, float y)
    {
        // Turns the string into glyphs with the current font and passes them to the base class's
        // glyph-vector drawing.
        drawGlyphVector(getFont().createGlyphVector(getFontRenderContext(), s), x, y);
    }

    public void drawString(AttributedCharacterIterator iterator, float x, float y)
    {
        // Outline of the laid-out text, moved so its baseline starts at (x, y).
        fill(new TextLayout(iterator, getFontRenderContext()).getOutline(AffineTransform.getTranslateInstance(x, y)));
    }

    public GraphicsConfiguration getDeviceConfiguration()
    {
        return METRICS.getDeviceConfiguration();
    }

    public FontMetrics getFontMetrics(Font f)
    {
        return METRICS.getFontMetrics(f);
    }

    /**
     * XOR mode, area copies and disposal do not change the bounds, so these do nothing.
     */
    public void setXORMode(Color c)
    {
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy)
    {
    }

    public Graphics create()
    {
        return new BoundsGraphics(this);
    }

    public void dispose()
    {
    }

    /** Shared by the copies made with create(). */
    private final Rectangle2D[] box;
}
