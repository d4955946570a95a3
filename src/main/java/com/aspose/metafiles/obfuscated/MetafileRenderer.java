package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.ColorMap;
import com.aspose.metafiles.MetafileCharsetCollection;
import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.TextOutOperation;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

import javax.media.jai.operator.CropDescriptor;

/**
 * Renderer of metafile objects to Java 2D graphics.
 */
public final class MetafileRenderer
{

/**
 * Name of the product.
 */
    static final String PRODUCT_NAME = "Sample Vector Toolkit";

/**
 * Version of the product.
 */
    static final String PRODUCT_VERSION = "1.7.0.0";

/**
 * Name of the company.
 */
    static final String PRODUCT_COMPANY = "Example Software Company";

/**
 * Build date.
 */
    static final String PRODUCT_BUILD_DATE = "2010.10.04";

/**
 * Graphics state undefined or unknown.
 */
    private static final int STATE_NONE = 0;

/**
 * Pen selected.
 */
    private static final int STATE_PEN = 1;

/**
 * Brush selected.
 */
    private static final int STATE_BRUSH = 2;

/**
 * Fill color selected.
 */
    private static final int STATE_FILL = 3;

/**
 * Text color selected.
 */
    private static final int STATE_TEXT = 4;

/**
 * Compatible graphics mode.
 */
    private static final int GM_COMPATIBLE = 1;

/**
 * Advanced graphics mode.
 */
    private static final int GM_ADVANCED = 2;

/**
 * 1 value.
 */
    static final int VALUE_1 = 1;

/**
 * 2 value.
 */
    static final int VALUE_2 = 2;

/**
 * 3 value.
 */
    static final int VALUE_3 = 3;

/**
 * 4 value.
 */
    static final int VALUE_4 = 4;

/**
 * 5 value.
 */
    static final int VALUE_5 = 5;

/**
 * 1 mode.
 */
    static final int MODE_1 = 1;

/**
 * 2 mode.
 */
    static final int MODE_2 = 2;

/**
 * 3 mode.
 */
    static final int MODE_3 = 3;

/**
 * 2 mode.
 */
    static final int MODE_4 = 2;

/**
 * 4 mode.
 */
    static final int MODE_5 = 4;

/**
 * Raster operation code (source copy).
 */
    static final int SEED_A = 0x00CC0020;

/**
 * Raster operation code (pattern copy).
 */
    static final int SEED_B = 0x00F00021;

/**
 * List of stock objects.
 */
    static final Object[] STOCK_OBJECTS;

/**
 * List of symbol-encoded fonts.
 */
    static final String[] SYMBOL_FONTS = new String[] { "Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings"};

/**
 * Construct metafile renderer object for specified Java 2D graphics.
 * @param g Java 2D graphics.
 */
    public MetafileRenderer(Graphics2D g)
    {
        graphics = g;
        // Text operations are collected only when the graphics object is a BoundsGraphics. Otherwise
        // textOperations stays null and drawTextRuns records nothing.
        if (graphics instanceof BoundsGraphics)
            textOperations = new ArrayList();
        Object o = graphics.getRenderingHint(ColorMap.KEY_METAFILES_COLOR_MAP);
        if (o != null)
        {
            // The hint may hold a ready ColorMap or a plain Map to build one from. A Map that
            // ColorMap rejects is dropped, and the fallback below is used.
            if (o instanceof ColorMap)
                colorMap = (ColorMap)o;
            else if (o instanceof Map)
                try
                {
                    colorMap = new ColorMap((Map)o);
                }
                catch (MetafilesException ignored)
                {
                    colorMap = null;
                }
        }
        // Every later mapColor call relies on colorMap being non-null.
        if (colorMap == null)
        {
            colorMap = new ColorMap(1);
        }
        // The static table is cloned so the two colour-mapped entries written below change only
        // this renderer's copy, never the shared ROP_COMPOSITES.
        composites = ROP_COMPOSITES.clone();
        // Entries 0x01 and 0x10 depend on this instance's colour map, so they cannot live in the
        // static table.
        composites[0x01] = new SolidColorComposite(mapColor(Color.black));
        composites[0x10] = new SolidColorComposite(mapColor(Color.white));
        charsets = MetafileCharsetCollection.defaultCollection;
        Object obj = graphics.getRenderingHint(MetafileCharsetCollection.KEY_METAFILES_CHARSET_COLLECTION);
        if (obj != null && obj instanceof MetafileCharsetCollection)
            charsets = (MetafileCharsetCollection)obj;
        // These base values are captured once. Every world transform is later concatenated onto
        // baseTransform, and every clip is intersected with baseClip.
        baseTransform = graphics.getTransform();
        baseClip = graphics.getClip();
        baseStroke = graphics.getStroke();
        basePaint = graphics.getPaint();
        baseFont = graphics.getFont();
        baseComposite = graphics.getComposite();
        savedHints = graphics.getRenderingHints();
        // Absent hints are replaced by the DEFAULT values, so applyRop can always put back a
        // non-null hint after switching antialiasing off.
        antialiasHint = savedHints.get(RenderingHints.KEY_ANTIALIASING);
        if (antialiasHint == null)
            antialiasHint = RenderingHints.VALUE_ANTIALIAS_DEFAULT;
        textAntialiasHint = savedHints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
        if (textAntialiasHint == null)
            textAntialiasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
        // A handle with bit 31 set is a stock-object handle, which selectGdiObject resolves
        // through STOCK_OBJECTS rather than gdiObjects.
        int packed = 0x80000000;
        // Selects stock entry 0, then entry 7 (0x04 | 0x03) and entry 13 (0x08 | 0x05). This seeds
        // the state with defaults before any record runs.
        selectGdiObject(packed);
        selectGdiObject(packed | 0x04 | 0x03);
        selectGdiObject(packed | 0x08 | 0x05);
        setFillColor(Color.WHITE);
        setStrokeColor(Color.BLACK);
        // Source-over is the starting composite, and applyRop falls back to it for out-of-range
        // ROP codes.
        graphics.setComposite(COMPOSITE_COPYPEN);
    }

/**
 * Restore graphics state to the renderer creation point.
 */
    public void restoreGraphicsState()
    {
        graphics.setTransform(baseTransform);
        graphics.setClip(baseClip);
        graphics.setStroke(baseStroke);
        graphics.setPaint(basePaint);
        graphics.setFont(baseFont);
        graphics.setComposite(baseComposite);
        graphics.setRenderingHints(savedHints);
    }

/**
 * Saves a copy of the state on the stack.
 */
    void pushState()
    {
        // The pushed object is the live state itself, and the current state continues as a clone.
        // Later changes therefore never reach the saved copy.
        stateStack.push(state);
        state = (DeviceContextState)state.clone();
    }

/**
 * Restores the state from stack.
 * @param count Number of states to restore.
 */
    void restoreState(int count)
    {
        // Both caches are cleared because the popped state may hold a different pen, brush or font
        // than the paint and font currently set on graphics.
        currentKind = 0;
        currentFontKind = 0;
        // count is expected to be zero or negative, and the loop pops -count states. For example,
        // -2 pops two; 0 or a positive value pops none. Popping stops early when the stack
        // empties.
        while ((count++ < 0) && !stateStack.isEmpty())
            state = (DeviceContextState)stateStack.pop();

        // A popped state carries its own world and mapping transforms and clip, which must be
        // pushed back into graphics.
        reapplyWorldTransform();
    }

/**
 * Sets the world transform.
 * @param matrix Affine transform.
 */
    void setTransform(AffineTransform matrix)
    {
        if (matrix != null)
            applyWorldTransform((AffineTransform)matrix.clone());
        else
            applyWorldTransform(new AffineTransform());
    }

/**
 * Defines how the specified matrix is combined with the current world transform.
 * @param matrix Affine transform to combine.
 * @param operation Type of operation.
 */
    void combineTransform(AffineTransform matrix, int operation)
    {
        AffineTransform tf = null;
        // MODE_1 resets to identity. MODE_2 post-multiplies, so matrix acts first on points.
        // MODE_3 pre-multiplies. MODE_4 equals 2, so it takes the MODE_2 branch. Any other value
        // replaces the transform with matrix.
        switch (operation)
        {
            case MODE_1:
                tf = new AffineTransform();
                break;

            // When no world transform exists yet, this and MODE_3 both reduce to matrix.
            case MODE_2:
                if (state.worldToPage != null)
                {
                    tf = (AffineTransform)state.worldToPage.clone();
                    tf.concatenate(matrix);
                }
                else
                    tf = (AffineTransform)matrix.clone();
                break;

            case MODE_3:
                tf = (AffineTransform)matrix.clone();
                if (state.worldToPage != null)
                    tf.concatenate(state.worldToPage);
                break;

            default:
                tf = (AffineTransform)matrix.clone();
                break;
        }

        applyWorldTransform(tf);
    }

/**
 * Sets new window origin.
 * @param xOffset Window origin X-coordinate.
 * @param yOffset Window origin Y-coordinate.
 */
    void setWindowOrigin(int xOffset, int yOffset)
    {
        state.windowRect.setLocation(xOffset, yOffset);
        updateMappingTransform();
    }

/**
 * Sets new window extent.
 * @param xExtent Window width.
 * @param yExtent Window height.
 */
    void setWindowExtent(int xExtent, int yExtent)
    {
        state.windowRect.setSize(xExtent, yExtent);
        // The isotropic adjustment must run before the mapping is rebuilt, or the transform would
        // use unequal scales.
        adjustIsotropicExtent();
        updateMappingTransform();
    }

/**
 * Moves window origin by specified offset.
 * @param xOffset X-offset.
 * @param yOffset Y-offset.
 */
    void offsetWindowOrigin(int xOffset, int yOffset)
    {
        setWindowOrigin(state.windowRect.x + xOffset, state.windowRect.y + yOffset);
    }

/**
 * Sets new viewport origin.
 * @param xOffset Viewport origin X-coordinate.
 * @param yOffset Viewport origin Y-coordinate.
 */
    void setViewportOrigin(int xOffset, int yOffset)
    {
        state.viewportRect.setLocation(xOffset, yOffset);
        updateMappingTransform();
    }

/**
 * Moves viewport origin by specified offset.
 * @param xOffset X-offset.
 * @param yOffset Y-offset.
 */
    void offsetViewportOrigin(int xOffset, int yOffset)
    {
        setViewportOrigin(state.viewportRect.x + xOffset, state.viewportRect.y + yOffset);
    }

/**
 * Sets new viewport extent.
 * @param xExtent Viewport width.
 * @param yExtent Viewport height.
 */
    void setViewportExtent(int xExtent, int yExtent)
    {
        state.viewportRect.setSize(xExtent, yExtent);
        adjustIsotropicExtent();
        updateMappingTransform();
    }

/**
 * Sets new window origin.
 * @param pt Point of window origin.
 */
    void setWindowOrigin(Point pt)
    {
        state.windowRect.setLocation(pt);
        updateMappingTransform();
    }

/**
 * Sets new window extent.
 * @param size Window size.
 */
    void setWindowExtent(Dimension size)
    {
        // These Point and Dimension overloads skip the isotropic adjustment that the int overloads
        // perform.
        state.windowRect.setSize(size);
        updateMappingTransform();
    }

/**
 * Sets new viewport origin.
 * @param pt Point of viewport origin.
 */
    void setViewportOrigin(Point pt)
    {
        state.viewportRect.setLocation(pt);
        updateMappingTransform();
    }

/**
 * Sets new viewport extent.
 * @param size Viewport size.
 */
    void setViewportExtent(Dimension size)
    {
        state.viewportRect.setSize(size);
        updateMappingTransform();
    }

/**
 * Scales window by specified multiplicities.
 * @param xNum Numerator of X multiplicity.
 * @param xDenom Denominator of X multiplicity.
 * @param yNum Numerator of Y multiplicity.
 * @param yDenom Denominator of Y multiplicity.
 */
    void scaleWindow(int xNum, int xDenom, int yNum, int yDenom)
    {
        scaleRectangle(state.windowRect, xNum, xDenom, yNum, yDenom);
        adjustIsotropicExtent();
        updateMappingTransform();
    }

/**
 * Scales viewport by specified multiplicities.
 * @param xNum Numerator of X multiplicity.
 * @param xDenom Denominator of X multiplicity.
 * @param yNum Numerator of Y multiplicity.
 * @param yDenom Denominator of Y multiplicity.
 */
    void scaleViewport(int xNum, int xDenom, int yNum, int yDenom)
    {
        scaleRectangle(state.viewportRect, xNum, xDenom, yNum, yDenom);
        adjustIsotropicExtent();
        updateMappingTransform();
    }

/**
 * Sets new mapping mode.
 * @param mode New mapping mode.
 */
    void setMapMode(int mode)
    {
        // Extents are reset only on a real mode change, and not while the map mode is locked. The
        // mode value itself is stored in either case.
        if (mode != state.mappingMode && !mapModeLocked)
            switch (mode)
            {
                case 7: // MM_ISOTROPIC
                    // Isotropic starts as the full device in pixels over the device size in 0.1
                    // mm. The negative viewport height makes Y grow upward.
                    state.viewportRect.setSize(deviceSize.width, -deviceSize.height);
                    state.windowRect.setSize(10 * deviceSizeMillimeters.width, 10 * deviceSizeMillimeters.height);
                    break;

                // Anisotropic starts with a 1:1 mapping until extents are set.
                case 8: // MM_ANISOTROPIC
                    state.viewportRect.setSize(1, 1);
                    state.windowRect.setSize(1, 1);
                    break;
            }

        state.mappingMode = mode;
        adjustIsotropicExtent();
        updateMappingTransform();
    }

/**
 * Gets current world transform.
 * @return Returns world transform.
 */
    AffineTransform getWorldTransform()
    {
        return (AffineTransform)state.worldToPage.clone();
    }

/**
 * Sets clip region to the specified shape.
 * @param shape Shape for the clip region.
 */
    void setClipRegion(Shape shape)
    {
        setClipShape(shape);
    }

/**
 * Combines specified shape with current clip region using specified operation.
 * @param shape Shape to combine.
 * @param operation Operation to use.
 * @exception MetafilesException If the operation is unknown.
 */
    void combineClipRegion(Shape shape, int operation) throws MetafilesException
    {
        // The incoming shape is in logical units. It is moved into the same transformed space in
        // which state.clipRegion is kept.
        if (state.worldToDevice != null)
            applyRegionOperation(state.worldToDevice.createTransformedShape(shape), operation);
        else
            applyRegionOperation(shape, operation);
    }

/**
 * Applies clip region operation.
 * @param region Region or shape to apply.
 * @param operation Operation to apply.
 * @exception MetafilesException If the operation is unknown.
 */
    void applyRegionOperation(Shape region, int operation) 
        throws MetafilesException
    {
        // Regions are kept in transformed coordinates. A null state.clipRegion means no clip region, so the
        // whole surface is visible.
        Shape r = state.clipRegion;
        switch (operation)
        {
            // ANDing with a null region leaves an existing clip unchanged. With no existing clip,
            // the region simply becomes the clip.
            case 1: // RGN_AND
                if (r != null)
                {
                    if (region == null)
                        return;
                    Area ar1 = new Area(r);
                    ar1.intersect(new Area(region));
                    setClipShape(ar1);
                }
                else
                    setClipShape(region);
                break;

            case 2: // RGN_OR
                if (r != null)
                {
                    // ORing with a null region, which stands for everything, removes the clip.
                    // With no existing clip the call has no effect, since the result would be
                    // everything.
                    if (region == null)
                    {
                        setClipShape(null);
                        return;
                    }
                    Area ar1 = new Area(r);
                    ar1.add(new Area(region));
                    setClipShape(ar1);
                }
                break;

            case 3: // RGN_XOR
                {
                    // For XOR and DIFF, null on either side stands for the whole device rectangle
                    // of deviceSize.
                    if (r == null)
                        r = new Rectangle(new Point(0, 0), deviceSize);
                    if (region == null)
                        region = new Rectangle(new Point(0, 0), deviceSize);
                    Area ar = new Area(r);
                    ar.exclusiveOr(new Area(region));
                    setClipShape(ar);
                }
                break;

            case 4: // RGN_DIFF
                {
                    if (r == null)
                        r = new Rectangle(new Point(0, 0), deviceSize);
                    if (region == null)
                        region = new Rectangle(new Point(0, 0), deviceSize);
                    Area ar = new Area(r);
                    ar.subtract(new Area(region));
                    setClipShape(ar);
                }
                break;

            case 5: // RGN_COPY
                setClipShape(region);
                break;

            default:
                // Codes outside 1..5 throw, leaving the clip as it was.
                throw new MetafilesException("Unknown region operation");
        }
    }

/**
 * Applies current path as a clip region using specified operation.
 * @param operation Region operation.
 * @exception MetafilesException If the operation is unknown.
 */
    void applyPendingRegion(int operation) 
        throws MetafilesException
    {
        // The path is consumed. A second call without a new path does nothing.
        if (state.currentPath != null)
        {
            applyRegionOperation(state.currentPath, operation);
            state.currentPath = null;
        }
    }

/**
 * Offsets current clipping region with specified values.
 * @param xOffset Offset by X-coordinate.
 * @param yOffset Offset by Y-coordinate.
 */
    void offsetRegion(int xOffset, int yOffset)
    {
        if (state.clipRegion == null)
            return;
        // The offset is applied to the already transformed region, so it is in device-space units,
        // not logical units.
        setClipShape(AffineTransform.getTranslateInstance(xOffset, yOffset).createTransformedShape(state.clipRegion));
    }

/**
 * Sets background mixing mode (opaque mode fills text background).
 * @param mode Background mixing mode.
 */
    void setBackgroundMode(int mode)
    {
        // Only MODE_4 (2) means opaque. Every other value is transparent.
        state.opaqueBackground = mode == MODE_4;
        currentKind = 0;
    }

/**
 * Sets pen style.
 * @param style Pen style.
 */
    void setPenStyle(int style)
    {
        state.penStyle = style;
    }

/**
 * Sets fill color.
 * @param color Fill color.
 */
    void setFillColor(Color color)
    {
        state.fillColor = mapColor(color);
        currentKind = 0;
    }

/**
 * Sets stroke color.
 * @param color Stroke color.
 */
    void setStrokeColor(Color color)
    {
        state.strokeColor = mapColor(color);
        // Only a text-color selection is invalidated; a current pen or brush paint is unaffected.
        if (currentKind == STATE_TEXT)
            currentKind = 0;
    }

/**
 * Sets text alignment flags.
 * @param alignment Text alignment flags.
 */
    void setTextAlign(int alignment)
    {
        state.textAlignment = alignment;
    }

/**
 * Sets additional inter-character spacing for text rendering.
 * @param count Additional inter-character spacing.
 */
    void setTextCharExtra(int count)
    {
        state.textCharExtra = count;
    }

/**
 * Sets new miter limit.
 * @param ml Miter limit.
 */
    void setMiterLimit(float ml)
    {
        // The miter limit is clamped to the range 1 to 100. For example, 0.5 becomes 1 and 250
        // becomes 100.
        if (ml < 1.0f)
            ml = 1.0f;
        if (ml > 100.0f)
            ml = 100.0f;
        state.miterLimit = ml;
    }

/**
 * Gets shape from the current path.
 * @return Returns current path as a shape.
 */
    Shape getPathShape()
    {
        // The path is stored in worldToDevice coordinates. The inverse returns it to logical units,
        // because strokeShape and fillShape transform it again. A singular transform returns the
        // path unchanged.
        if (state.worldToDevice != null)
            try
            {
                return state.worldToDevice.createInverse().createTransformedShape(state.currentPath);
            }
            catch (NoninvertibleTransformException ignored)
            {
            }

        return state.currentPath;
    }

/**
 * Strokes the current path using pen settings.
 */
    void strokePath()
    {
        if (state.currentPath == null)
            return;
        strokeShape(getPathShape());
    }

/**
 * Fills the current path using brush settings.
 */
    void fillPath()
    {
        if (state.currentPath == null)
            return;
        selectBrush();
        fillShape(getPathShape());
    }

/**
 * Converts each curve segment of the current path to a sequence of lines.
 */
    void flattenPath()
    {
        if (state.currentPath == null)
            return;
        try
        {
            // The winding rule is kept so that fills of the flattened path match the original.
            GeneralPath fp = new GeneralPath(state.currentPath.getWindingRule());
            Rectangle r = state.currentPath.getBounds();
            // Flatness is a thousandth of the bounding box's width plus height. For example, a
            // 400x600 path uses a tolerance of 1.0.
            double flatness = (r.getWidth() + r.getHeight()) / 1000.0d;
            fp.append(state.currentPath.getPathIterator(null, flatness), false);
            state.currentPath = fp;
        }
        catch (Throwable e)
        {
            if (e instanceof Error)
                throw (Error)e;
        }
    }

/**
 * Starts a new figure of the current path at the specified location.
 * @param xPos New X-coordinate of starting path point.
 * @param yPos New Y-coordinate of starting path point.
 */
    void moveTo(int xPos, int yPos)
    {
        // Path building requires beginPath to have run first, so that state.currentPath is non-null.
        // Points are stored transformed by worldToDevice.
        if (state.worldToDevice != null)
        {
            Point2D.Float pt = new Point2D.Float(xPos, yPos);
            state.worldToDevice.transform(pt, pt);
            state.currentPath.moveTo(pt.x, pt.y);
        }
        else
            state.currentPath.moveTo(xPos, yPos);
    }

/**
 * Adds a straight line to the current path from the current location to the specified location.
 * @param xPos The X-coordinate of the end point of the line.
 * @param yPos The Y-coordinate of the end point of the line.
 */
    void lineTo(int xPos, int yPos)
    {
        if (state.worldToDevice != null)
        {
            Point2D.Float pt = new Point2D.Float(xPos, yPos);
            state.worldToDevice.transform(pt, pt);
            state.currentPath.lineTo(pt.x, pt.y);
        }
        else
            state.currentPath.lineTo(xPos, yPos);
    }

/**
 * Adds a cubic Bezier curve to the current path using the current location as the starting point
 * of the curve.
 * @param cp1x Curve control point 1 X-coordinate.
 * @param cp1y Curve control point 1 Y-coordinate.
 * @param cp2x Curve control point 2 X-coordinate.
 * @param cp2y Curve control point 2 Y-coordinate.
 * @param cp3x Curve end point X-coordinate.
 * @param cp3y Curve end point Y-coordinate.
 */
    void curveTo(int cp1x, int cp1y, int cp2x, int cp2y, int cp3x, int cp3y)
    {
        if (state.worldToDevice != null)
        {
            float[] coords = new float[]{cp1x, cp1y, cp2x, cp2y, cp3x, cp3y};
            state.worldToDevice.transform(coords, 0, coords, 0, 6);
            state.currentPath.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
        }
        else
            state.currentPath.curveTo(cp1x, cp1y, cp2x, cp2y, cp3x, cp3y);
    }

/**
 * Appends to the current path a line connecting the points specified by an array.
 * @param pointsArray Point array, which contains the points to be connected by lines.
 */
    void polyLine(Point[] pointsArray)
    {
        // The figure is appended as a separate subpath. Afterwards the pen moves back to the
        // pre-call point, so the next segment does not continue from the polyline's end.
        // pointsArray needs at least one element.
        Point2D curPt = state.currentPath.getCurrentPoint();
        if (state.worldToDevice != null)
        {
            Point2D[] points = new Point2D[pointsArray.length];
            state.worldToDevice.transform(pointsArray, 0, points, 0, pointsArray.length);
            state.currentPath.moveTo((float)points[0].getX(), (float)points[0].getY());
            for (int i = 1; i < points.length; i++)
                state.currentPath.lineTo((float)points[i].getX(), (float)points[i].getY());
        }
        else
        {
            state.currentPath.moveTo(pointsArray[0].x, pointsArray[0].y);
            for (int i = 1; i < pointsArray.length; i++)
                state.currentPath.lineTo(pointsArray[i].x, pointsArray[i].y);
        }

        if (curPt != null)
            state.currentPath.moveTo((float)curPt.getX(), (float)curPt.getY());
    }

/**
 * Appends to the current path a line connecting the points specified by an array, using
 * start/end index.
 * @param points Point array, which contains the points to be connected by lines.
 * @param startIndex Start index.
 * @param endIndex End index.
 */
    void polyLineRange(Point[] points, int startIndex, int endIndex)
    {
        // Points are joined with lineTo from the path's current point. Only indices startIndex up
        // to endIndex - 1 are used, although the whole array is transformed.
        if (state.worldToDevice != null)
        {
            Point2D[] list = new Point2D[points.length];
            state.worldToDevice.transform(points, 0, list, 0, points.length);
            for (int i = startIndex; i < endIndex; i++)
                state.currentPath.lineTo((float)list[i].getX(), (float)list[i].getY());
        }
        else
            for (int i = startIndex; i < endIndex; i++)
                state.currentPath.lineTo(points[i].x, points[i].y);

        // The current position is kept in untransformed logical units, unlike the path.
        if (startIndex < endIndex)
            setCurrentPosition(points[endIndex - 1].x, points[endIndex - 1].y);
    }

/**
 * Appends to the current path Bezier curves connecting the points specified by an array.
 * @param pointsArray Point array, which contains the points to be connected by Bezier curve.
 */
    void polyBezierTo(Point[] pointsArray)
    {
        // The array must hold 1 + 3n points: a start point followed by triples of control, control
        // and end point. Any other length overruns in the loop.
        Point2D curPt = state.currentPath.getCurrentPoint();
        if (state.worldToDevice != null)
        {
            Point2D[] points = new Point2D[pointsArray.length];
            state.worldToDevice.transform(pointsArray, 0, points, 0, pointsArray.length);
            state.currentPath.moveTo((float)points[0].getX(), (float)points[0].getY());
            for (int i = 1; i < points.length; i += 3)
                state.currentPath.curveTo((float)points[i].getX(), (float)points[i].getY(), 
                    (float)points[i + 1].getX(), (float)points[i + 1].getY(), 
                    (float)points[i + 2].getX(), 
                    (float)points[i + 2].getY());
        }
        else
        {
            state.currentPath.moveTo(pointsArray[0].x, pointsArray[0].y);
            for (int i = 1; i < pointsArray.length; i += 3)
                state.currentPath.curveTo(pointsArray[i].x, pointsArray[i].y, pointsArray[i + 1].x, pointsArray[i + 1].y, 
                    pointsArray[i + 2].x, pointsArray[i + 2].y);
        }

        if (curPt != null)
            state.currentPath.moveTo((float)curPt.getX(), (float)curPt.getY());
    }

/**
 * Appends to the current path Bezier curves connecting the points specified by an array, using
 * start/end index.
 * @param points Point array, which contains the points to be connected by Bezier curve.
 * @param startIndex Start index.
 * @param endIndex End index.
 */
    void polyBezierRange(Point[] points, int startIndex, int endIndex)
    {
        if (state.worldToDevice != null)
        {
            Point2D[] list = new Point2D[points.length];
            state.worldToDevice.transform(points, 0, list, 0, points.length);
            // Each step consumes three points, so the range length must be a multiple of 3.
            for (int i = startIndex; i < endIndex; i += 3)
                state.currentPath.curveTo((float)list[i].getX(), (float)list[i].getY(), 
                    (float)list[i + 1].getX(), (float)list[i + 1].getY(), 
                    (float)list[i + 2].getX(), 
                    (float)list[i + 2].getY());
        }
        else
            for (int i = startIndex; i < endIndex; i += 3)
                state.currentPath.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, 
                    points[i + 2].y);

        if (startIndex < endIndex)
            setCurrentPosition(points[endIndex - 1].x, points[endIndex - 1].y);
    }

/**
 * Appends the specified shape to the current path.
 * @param shape Shape to append to the current path.
 */
    void appendShape(Shape shape)
    {
        // The shape is appended unconnected, and the previous current point is restored, as in
        // polyLine.
        Point2D curPt = state.currentPath.getCurrentPoint();
        if (state.worldToDevice != null)
            shape = state.worldToDevice.createTransformedShape(shape);

        state.currentPath.append(shape, false);
        if (curPt != null)
            state.currentPath.moveTo((float)curPt.getX(), (float)curPt.getY());
    }

/**
 * Appends the specified shape to the current path and connects new figure to previous.
 * @param shape Shape to append to the current path.
 */
    void appendShapeConnected(Shape shape)
    {
        if (state.worldToDevice != null)
            shape = state.worldToDevice.createTransformedShape(shape);
        // The shape is connected to the current figure. Its end point becomes the new current
        // position, converted back to logical units and truncated to int.
        state.currentPath.append(shape, true);
        Point2D curPt = state.currentPath.getCurrentPoint();
        if (state.worldToDevice != null)
            try
            {
                state.worldToDevice.inverseTransform(curPt, curPt);
            }
            catch (NoninvertibleTransformException ignored)
            {
            }
        moveCurrentPoint((int)curPt.getX(), (int)curPt.getY());
    }

/**
 * Appends polygon array to the current path.
 * @param pointsArray A number of points array.
 */
    void polyPolygonPath(Point[][] pointsArray)
    {
        for (int i = 0; i < pointsArray.length; i++)
        {
            Point[] poly = pointsArray[i];
            // Null or empty polygons are skipped. Each remaining polygon is closed.
            if (poly == null || poly.length < 1)
                continue;
            if (state.worldToDevice != null)
            {
                Point2D.Float[] points = new Point2D.Float[poly.length];
                state.worldToDevice.transform(poly, 0, points, 0, poly.length);
                state.currentPath.moveTo((float)points[0].getX(), (float)points[0].getY());
                for (int j = 1; j < points.length; j++)
                    state.currentPath.lineTo((float)points[j].getX(), (float)points[j].getY());
                state.currentPath.closePath();
            }
            else
            {
                state.currentPath.moveTo(poly[0].x, poly[0].y);
                for (int j = 1; j < poly.length; j++)
                    state.currentPath.lineTo(poly[j].x, poly[j].y);
                state.currentPath.closePath();
            }
        }

        // The current position follows the last point added to the path, in logical units.
        Point2D curPt = state.currentPath.getCurrentPoint();
        if (curPt != null)
        {
            if (state.worldToDevice != null)
                try
                {
                    state.worldToDevice.inverseTransform(curPt, curPt);
                }
                catch (NoninvertibleTransformException ignored)
                {
                }
            setCurrentPosition((int)curPt.getX(), (int)curPt.getY());
        }
    }

/**
 * Moves current point to the specified point, also starting a new figure of the current path if
 * the path is begun.
 * @param newX The new X-coordinate of the current point.
 * @param newY The new Y-coordinate of the current point.
 */
    void moveCurrentPoint(int newX, int newY)
    {
        // Outside a path only the position changes and nothing is drawn.
        if (inPath)
            moveTo(newX, newY);
        setCurrentPosition(newX, newY);
    }

/**
 * Draws a line from the current position to the specified position, and strokes the path segment
 * if the path is not started yet.
 * @param newX The X-coordinate of the new current point.
 * @param newY The Y-coordinate of the new current point.
 */
    void lineCurrentPoint(int newX, int newY)
    {
        // Outside a path each segment is stroked immediately from the old current position.
        if (inPath)
            lineTo(newX, newY);
        else
            strokeShape(new Line2D.Float(getCurrentX(), getCurrentY(), newX, newY));
        setCurrentPosition(newX, newY);
    }

/**
 * Draws a Bezier curve from the current position to the specified position, and strokes the path
 * segment if the path is not started yet.
 * @param cp1x Control point 1 X-coordinate.
 * @param cp1y Control point 1 Y-coordinate.
 * @param cp2x Control point 2 X-coordinate.
 * @param cp2y Control point 2 Y-coordinate.
 * @param newX End point X-coordinate.
 * @param newY End point Y-coordinate.
 */
    void curveToPoint(int cp1x, int cp1y, int cp2x, int cp2y, int newX, int newY)
    {
        if (inPath)
            curveTo(cp1x, cp1y, cp2x, cp2y, newX, newY);
        else
            strokeShape(new CubicCurve2D.Float(getCurrentX(), getCurrentY(), cp1x, cp1y, cp2x, cp2y, newX, newY));
        setCurrentPosition(newX, newY);
    }

/**
 * Closes the current figure, and start a new figure. Draws a straight line from the end point to
 * the starting point of the figure.
 */
    void closeFigure()
    {
        // Closing is attempted only inside a path. A close on a path that cannot take one is
        // ignored.
        if (inPath)
            try
            {
                state.currentPath.closePath();
            }
            catch (Exception ignored)
            {
            }
    }

/**
 * Starts a new path.
 */
    void beginPath()
    {
        inPath = true;
        // Every new path starts with a move to 0,0, so a following lineTo always has a start
        // point.
        state.currentPath = new GeneralPath(state.windingRule());
        state.currentPath.moveTo(0, 0);
    }

/**
 * Discards the begun path.
 */
    void discardPath()
    {
        // The path is dropped. By contrast, finishPath keeps it for a later stroke, fill or clip.
        inPath = false;
        state.currentPath = null;
    }

/**
 * Ends the path definition.
 */
    void finishPath()
    {
        inPath = false;
    }

/**
 * Draws a line connecting the points specified by an array, and strokes the path segment if the
 * path is not started yet.
 * @param pointsArray Point array, which contains the points to be connected by lines.
 */
    void polylineSegments(Point[] pointsArray)
    {
        // Fewer than two points cannot form a segment, so nothing is drawn.
        if (pointsArray.length < 2)
            return;

        if (!inPath)
        {
            GeneralPath path = new GeneralPath(state.windingRule());
            path.moveTo(pointsArray[0].x, pointsArray[0].y);
            for (int i = 1; i < pointsArray.length; i++)
            {
                Point p = pointsArray[i];
                path.lineTo(p.x, p.y);
            }

            // The current position moves to the last point before stroking. Unlike the ranged
            // variant, drawing starts at pointsArray[0], not at the current position.
            moveCurrentPoint(pointsArray[pointsArray.length - 1].x, pointsArray[pointsArray.length - 1].y);
            strokeShape(path);
        }
        else
            polyLine(pointsArray);
    }

/**
 * Draws a line connecting the points specified by an array, using start/end index, and strokes
 * the path segment if the path is not started yet.
 * @param pointsArray Point array, which contains the points to be connected by lines.
 * @param startIndex Start index.
 * @param count Number of points to a array.
 */
    void polylineSegmentsRange(Point[] pointsArray, int startIndex, int count)
    {
        // The end index is clamped to the array length. For example, start 2 with count 10 on 8
        // points gives end 8.
        int end = startIndex + count;
        if (end > pointsArray.length)
            end = pointsArray.length;

        if (!inPath)
        {
            GeneralPath path = new GeneralPath(state.windingRule());
            // This variant draws from the current position to the first listed point.
            path.moveTo(getCurrentX(), getCurrentY());
            for (int i = startIndex; i < end; i++)
            {
                Point p = pointsArray[i];
                path.lineTo(p.x, p.y);
            }

            moveCurrentPoint(pointsArray[end - 1].x, pointsArray[end - 1].y);
            strokeShape(path);
        }
        else
            polyLineRange(pointsArray, startIndex, end);
    }

/**
 * Draws a polyline for each of the specified point arrays.
 * @param pointsArray0 Array of polygons.
 */
    void polyPolygon(Point[][] pointsArray0)
    {
        for (int i = 0; i < pointsArray0.length; i++)
            polylineSegments(pointsArray0[i]);
    }

/**
 * Draws a line connecting all the points specified by an array, and strokes the path segment if
 * the path is not started yet.
 * @param pointsArray Point array, which contains the points to be connected by lines.
 */
    void polylineAll(Point[] pointsArray)
    {
        polylineSegmentsRange(pointsArray, 0, pointsArray.length);
    }

/**
 * Draws a line connecting the points specified by an array, using Bezier curve, and strokes the
 * path segment if the path is not started yet.
 * @param pointsArray Point array, which contains the points to be connected by Bezier curve.
 */
    void polyBezier(Point[] pointsArray)
    {
        // A Bezier run needs a start point plus at least one triple, so fewer than 4 points draws
        // nothing.
        if (pointsArray.length < 4)
            return;

        if (!inPath)
        {
            GeneralPath path = new GeneralPath(state.windingRule());
            path.moveTo(pointsArray[0].x, pointsArray[0].y);
            for (int i = 1; i < pointsArray.length; i += 3)
            {
                Point p1 = pointsArray[i];
                Point p2 = pointsArray[i + 1];
                Point p3 = pointsArray[i + 2];
                path.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
            }

            moveCurrentPoint(pointsArray[pointsArray.length - 1].x, pointsArray[pointsArray.length - 1].y);
            strokeShape(path);
        }
        else
            polyBezierTo(pointsArray);
    }

/**
 * Draws a line connecting the points specified by an array, using Bezier curve, and strokes the
 * path segment if the path is not started yet.
 * @param pointsArray Point array, which contains the points to be connected by lines.
 * @param startIndex Start point index.
 * @param bezierCount Number of Bezier curve segments (each segment using 3 points).
 */
    void polyBezierRangeCount(Point[] pointsArray, int startIndex, int bezierCount)
    {
        // Each curve takes three points. For example, start 0 with count 5 needs end 15. With 10
        // points the end is cut to 10 - 10 % 3 = 9, covering three whole curves.
        int end = startIndex + 3 * bezierCount;
        if (end > pointsArray.length)
        {
            int n = pointsArray.length - startIndex;
            end = startIndex + n - (n % 3);
        }

        if (!inPath)
        {
            GeneralPath path = new GeneralPath(state.windingRule());
            path.moveTo(getCurrentX(), getCurrentY());
            for (int i = startIndex; i < end; i += 3)
            {
                Point p1 = pointsArray[i];
                Point p2 = pointsArray[i + 1];
                Point p3 = pointsArray[i + 2];
                path.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
                // The position follows each curve's end point, so after the loop it is the last
                // curve's end.
                setCurrentPosition(p3.x, p3.y);
            }

            strokeShape(path);
        }
        else
            polyBezierRange(pointsArray, startIndex, end);
    }

/**
 * Draws a line connecting the points specified by an array, using Bezier curve, and strokes the
 * path segment if the path is not started yet.
 * @param pointsArray Point array, which contains the points to be connected by lines.
 */
    void polyBezierAll(Point[] pointsArray)
    {
        // pointsArray.length / 3 counts whole triples. For example, 7 points give 2 curves.
        polyBezierRangeCount(pointsArray, 0, pointsArray.length / 3);
    }

/**
 * Strokes specified shape using pen settings, or appends it to the current path if the path is
 * begun.
 * @param shape Shape to stroke.
 */
    void drawShape(Shape shape)
    {
        if (inPath)
            appendShape(shape);
        else
            strokeShape(shape);
    }

/**
 * Strokes specified shape using pen settings and moves the current position to the end of the
 * shape, or appends the shape connected to the current path if the path is begun.
 * @param shape Shape to stroke.
 */
    void fillShapeOnce(Shape shape)
    {
        if (inPath)
        {
            appendShapeConnected(shape);
            return;
        }
        strokeShape(shape);
        // The end point is found by walking the shape's segments. SEG_CLOSE leaves the last
        // coordinates in place. An empty shape leaves the position unchanged.
        PathIterator pi = shape.getPathIterator(null);
        if (pi.isDone())
            return;
        float sx = getCurrentX();
        float sy = getCurrentY();
        float[] coords = new float[6];
        while (!pi.isDone())
        {
            switch (pi.currentSegment(coords))
            {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    sx = coords[0];
                    sy = coords[1];
                    break;

                case PathIterator.SEG_QUADTO:
                    sx = coords[2];
                    sy = coords[3];
                    break;

                case PathIterator.SEG_CUBICTO:
                    sx = coords[4];
                    sy = coords[5];
                    break;
            }
            pi.next();
        }
        setCurrentPosition((int)sx, (int)sy);
    }

/**
 * Fill specified shape using brush settings, unless the path is begun.
 * @param shape Shape to fill.
 */
    void fillShapeWithBrush(Shape shape)
    {
        if (inPath)
            return;
        selectBrush();
        fillShape(shape);
    }

/**
 * Fill specified shape using brush settings and the specified composite.
 * @param shape Shape to fill.
 * @param composite Composite to use for filling.
 */
    void fillShapeWithComposite(Composite composite, Shape shape)
    {
        selectBrush();
        // The previous composite is put back so the caller's raster operation is not disturbed.
        Composite c = graphics.getComposite();
        graphics.setComposite(composite);
        fillShape(shape);
        graphics.setComposite(c);
    }

/**
 * Fills and strokes all of the shapes generated by array of points, or appends them to the
 * current path if the path is begun.
 * @param pointsArray0 Array of polygons.
 */
    void polyPolygons(Point[][] pointsArray0)
    {
        if (inPath)
        {
            polyPolygonPath(pointsArray0);
            return;
        }
        GeneralPath path = new GeneralPath(state.windingRule());
        for (int i = 0; i < pointsArray0.length; i++)
        {
            Point[] pointsArray = pointsArray0[i];
            if (pointsArray == null || pointsArray.length < 1)
                continue;
            path.moveTo(pointsArray[0].x, pointsArray[0].y);
            for (int j = 1; j < pointsArray.length; j++)
                path.lineTo(pointsArray[j].x, pointsArray[j].y);
            path.closePath();
        }

        Point2D curPt = path.getCurrentPoint();
        if (curPt != null)
            setCurrentPosition((int)curPt.getX(), (int)curPt.getY());
        // Filling comes before stroking, so the outline is drawn over the fill edge.
        selectBrush();
        fillShape(path);
        strokeShape(path);
    }

/**
 * Closes a specified shape, fills its interior, and draws a line between connecting the two
 * endpoints.
 * @param pointsArray Point array.
 */
    void polygon(Point[] pointsArray)
    {
        polyPolygons(new Point[][]{pointsArray});
    }

/**
 * Draws specified image in parallelogram created from triplet of points.
 * @param image Image to draw.
 * @param targetPoints Parallelogram points in the form of points triplet.
 * @param sourcePoints Source rectangle points in the form of points triplet.
 */
    void drawImageAffine(RenderedImage image, Point2D[] targetPoints, Point2D[] sourcePoints)
    {
        // Two 3x3 systems are built from the three point pairs. Each row is (sx, sy, 1) for one
        // source point; the right-hand side is the matching target x in sa and target y in ma.
        // Solving them gives the affine coefficients.
        LinearSystem sa = new LinearSystem(3);
        LinearSystem ma = new LinearSystem(3);
        double x, y;
        x = sourcePoints[0].getX();
        y = sourcePoints[0].getY();
        sa.matrix[0][0] = x;
        sa.matrix[0][1] = y;
        sa.matrix[0][2] = 1.0d;
        sa.vector[0] = targetPoints[0].getX();
        ma.matrix[0][0] = x;
        ma.matrix[0][1] = y;
        ma.matrix[0][2] = 1.0d;
        ma.vector[0] = targetPoints[0].getY();
        x = sourcePoints[1].getX();
        y = sourcePoints[1].getY();
        sa.matrix[1][0] = x;
        sa.matrix[1][1] = y;
        sa.matrix[1][2] = 1.0d;
        sa.vector[1] = targetPoints[1].getX();
        ma.matrix[1][0] = x;
        ma.matrix[1][1] = y;
        ma.matrix[1][2] = 1.0d;
        ma.vector[1] = targetPoints[1].getY();
        x = sourcePoints[2].getX();
        y = sourcePoints[2].getY();
        sa.matrix[2][0] = x;
        sa.matrix[2][1] = y;
        sa.matrix[2][2] = 1.0d;
        sa.vector[2] = targetPoints[2].getX();
        ma.matrix[2][0] = x;
        ma.matrix[2][1] = y;
        ma.matrix[2][2] = 1.0d;
        ma.vector[2] = targetPoints[2].getY();
        try
        {
            sa.solve();
            ma.solve();
            // The solved x coefficients and y coefficients are interleaved into AffineTransform's
            // order: m00, m10, m01, m11, m02, m12.
            AffineTransform tf = new AffineTransform(sa.vector[0], ma.vector[0], sa.vector[1], ma.vector[1], sa.vector[2],
                ma.vector[2]);
            graphics.drawRenderedImage(image, tf);
        }
        catch (SingularSystemException ignored)
        {
        }
    }

/**
 * Draws specified image into the target rectangle using the specified raster operation.
 * @param rop Raster operation.
 * @param image Image to draw.
 * @param targetRect Target rectangle.
 * @param cropRect Crop rectangle (visible image part).
 */
    void drawImageRaster(int rop, RenderedImage image, Rectangle targetRect, Rectangle cropRect)
    {
        RenderedImage cut = null;
        // Only the upper byte of the ROP selects a branch. For example, 0x00CC0020 >> 16 is 0xCC,
        // which takes the default source-copy path, and 0x00F00021 gives 0xF0.
        int n = rop >> 16;
        Composite c = graphics.getComposite();
        switch (n)
        {
            // These codes fill the target with solid black or white and never read the image.
            case 0x00:
            case 0xFF:
            {
                Paint p = graphics.getPaint();
                graphics.setComposite(COMPOSITE_COPYPEN);
                graphics.setPaint(mapColor(n == 0x00 ? Color.BLACK : Color.WHITE));
                graphics.fill(targetRect);
                graphics.setPaint(p);
                break;
            }

            case 0x55:
            {
                Paint p = graphics.getPaint();
                graphics.setComposite(COMPOSITE_XORPEN);
                graphics.setPaint(Color.WHITE);
                graphics.fill(targetRect);
                graphics.setPaint(p);
                break;
            }

            case 0x5A:
                fillShapeWithComposite(COMPOSITE_XORPEN, targetRect);
                break;

            case 0xF0:
                fillShapeWithComposite(COMPOSITE_COPYPEN, targetRect);
                break;

            // These branches first fill with the brush, then draw the image with a different
            // composite over it. The order is required.
            case 0xC0:
                fillShapeWithComposite(COMPOSITE_COPYPEN, targetRect);
                graphics.setComposite(COMPOSITE_MASKPEN);
                cut = image;
                break;

            case 0x88:
                graphics.setComposite(COMPOSITE_MASKPEN);
                cut = image;
                break;

            case 0xEE:
                graphics.setComposite(COMPOSITE_MERGEPEN);
                cut = image;
                break;

            case 0x33:
                graphics.setComposite(COMPOSITE_NOTCOPYPEN);
                cut = image;
                break;

            case 0x11:
                graphics.setComposite(COMPOSITE_NOTMERGEPEN);
                cut = image;
                break;

            case 0x44:
                graphics.setComposite(COMPOSITE_MASKPENNOT);
                cut = image;
                break;

            case 0xFB:
                fillShapeWithComposite(COMPOSITE_MERGEPEN, targetRect);
                graphics.setComposite(COMPOSITE_MERGENOTPEN);
                cut = image;
                break;

            case 0xBB:
                graphics.setComposite(COMPOSITE_MERGENOTPEN);
                cut = image;
                break;

            case 0x66:
                graphics.setComposite(COMPOSITE_XORPEN);
                cut = image;
                break;

            default:
                graphics.setComposite(COMPOSITE_COPYPEN);
                cut = image;
                break;
        }

        // A null cut means the operation was a pure fill, with no image to draw.
        if (cut != null)
        {
            try
            {
                Object[] ca = cropImage(cut, targetRect, cropRect);
                cut = (RenderedImage)ca[0];
                Rectangle r = (Rectangle)ca[1];
                if (cut != null)
                {
                    // The image is scaled from its pixel size to the adjusted target. For example,
                    // a 50-pixel-wide crop into a 100-wide target scales by 2.
                    AffineTransform tf = AffineTransform.getTranslateInstance(r.x, r.y);
                    tf.scale(r.getWidth() / cut.getWidth(), 
                        r.getHeight() / cut.getHeight());
                    graphics.drawRenderedImage(cut, tf);
                }
            }
            catch (Throwable e)
            {
                if (e instanceof Error)
                    throw (Error)e;
            }
        }

        // The composite is restored on every path, including fills and failures.
        graphics.setComposite(c);
    }

/**
 * Crops image to rectangle.
 * @param image Image to crop.
 * @param r Target rectangle.
 * @param cropRect Crop rectangle (visible image part).
 * @return Returns the cropped image and the adjusted target rectangle.
 */
    Object[] cropImage(RenderedImage image, Rectangle r, Rectangle cropRect)
    {
        float dl = 0.0f;
        float dr = 0.0f;
        float dt = 0.0f;
        float db = 0.0f;
        Dimension rz = new Dimension(image.getWidth(), image.getHeight());
        if (cropRect != null)
        {
            int left = cropRect.x;
            int right = cropRect.x + cropRect.width;
            int top = cropRect.y;
            int bottom = cropRect.y + cropRect.height;
            // A crop wholly outside the image returns two nulls, which the caller treats as
            // nothing to draw.
            if (left >= rz.width || top >= rz.height || right < 0 || bottom < 0)
                return new Object[2];
            if (left < 0)
            {
                // The part of the crop outside the image is removed as a fraction of the crop
                // size. For example, x -10 with width 100 gives dl 0.1, so the target loses 10% of
                // its width on the left.
                dl = (float)(-left / cropRect.getWidth());
                left = 0;
            }

            if (top < 0)
            {
                dt = (float)(-top / cropRect.getHeight());
                top = 0;
            }

            if (right > rz.width)
            {
                dr = (float)((right - rz.width) / cropRect.getWidth());
                right = rz.width;
            }

            if (bottom > rz.height)
            {
                db = (float)((bottom - rz.height) / cropRect.getHeight());
                bottom = rz.height;
            }

            cropRect = new Rectangle(left, top, right - left, bottom - top);
        }

        // The target rectangle shrinks by the same fractions, so the visible part keeps its place.
        // Each edge is rounded with +0.5.
        if (dl + dr + dt + db > 1e-6)
            r = new Rectangle((int)(r.x + dl * r.width + 0.5), (int)(r.y + dt * r.height + 0.5), 
                (int)(r.width - (dl + dr) * r.width + 0.5), 
                (int)(r.height - (dt + db) * r.height + 0.5));

        // The image is cropped only when the crop differs from the full image. Otherwise it is
        // passed through unchanged.
        if (cropRect != null && (cropRect.x != 0 || cropRect.y != 0 || cropRect.width < rz.width || 
            cropRect.height < rz.height))
            return new Object[]{CropDescriptor.create(image, new Float(cropRect.x), new Float(cropRect.y), 
                new Float(cropRect.width), new Float(cropRect.height), graphics.getRenderingHints()), r};
        else
            return new Object[]{image, r};
    }

/**
 * Sets polygon fill mode.
 * @param mode Fill mode.
 */
    void setFillMode(int mode)
    {
        // Any value other than MODE_4 (2) is stored as MODE_1 (1).
        if (mode != MODE_4)
            mode = MODE_1;
        state.fillMode = mode;
    }

/**
 * Sets raster operation.
 * @param mode Raster operation.
 */
    void setRop(int mode)
    {
        state.rop2Mode = mode;
        // The cached pen, brush and font selections apply the raster operation: they are redone.
        currentKind = 0;
        currentFontKind = 0;
    }

/**
 * Applies current raster operation code.
 */
    private void applyRop()
    {
        // ROP 0 or any value past the composite table falls back to source-over with the saved
        // antialias hints.
        if (state.rop2Mode > 0 && state.rop2Mode < composites.length)
        {
            graphics.setComposite(composites[state.rop2Mode]);
            // ANTIALIAS_OFF_ROPS is indexed in step with composites; both hold 17 entries.
            if (ANTIALIAS_OFF_ROPS[state.rop2Mode])
            {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, 
                    RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            }
            else
            {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            }
        }
        else
        {
            graphics.setComposite(COMPOSITE_COPYPEN);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
        }
    }

/**
 * Draws a text at the specified location using current font, text alignment settings and text
 * color. If background mixing mode is opaque, then background filled with current background
 * color.
 * @param run Text script run to draw (contains characters and additional info).
 * @param graphicsMode Graphics mode of the text (GM_COMPATIBLE or GM_ADVANCED).
 * @param sX Text scale along X-axis.
 * @param sY Text scale along Y-axis.
 */
    void drawText(TextRun run, int graphicsMode, float sX, float sY)
    {
        drawTextRuns(new TextRun[]{run}, graphicsMode, sX, sY);
    }

/**
 * Draws a number of text runs at one position using current font, text alignment settings and text
 * color. If background mixing mode is opaque, then background filled with current background
 * color.
 * @param runs Text runs to draw.
 * @param graphicsMode Graphics mode of the text (GM_COMPATIBLE or GM_ADVANCED).
 * @param sX Text scale along X-axis.
 * @param sY Text scale along Y-axis.
 */
    void drawTextRuns(TextRun[] runs, int graphicsMode, float sX, float sY)
    {
        if (runs == null)
            return;
        // When the map mode is locked, the graphicsMode passed to the font is forced to GM_ADVANCED.
        // The transform choice below still uses the caller's graphicsMode.
        selectTextGraphicsMode(mapModeLocked ? GM_ADVANCED : graphicsMode);
        boolean symbol = false;
        // The font face is compared case-insensitively against SYMBOL_FONTS.
        if (state.selectedFont != null && state.selectedFont.fontFamily != null)
            for (int j = 0; j < SYMBOL_FONTS.length; j++)
                if (SYMBOL_FONTS[j].compareToIgnoreCase(state.selectedFont.fontFamily) == 0)
                {
                    symbol = true;
                    break;
                }

        AffineTransform baseAF = state.worldToPage;
        FontMetrics fm = graphics.getFontMetrics();
        int baseline = fm.getMaxAscent();
        int fontY = fm.getHeight();
        for (int n = 0; n < runs.length; n++)
        {
            TextRun run = runs[n];
            String text = run.decodedText;
            int scaleCoeff = 1;
            // With no decoded string, the bytes are decoded with the font's charset, or charset 1
            // when no font is selected. scaleCoeff is the number of spacing entries per non-ASCII
            // character.
            if (text == null)
            {
                int charSet;
                if (state.selectedFont != null)
                    charSet = state.selectedFont.charSet;
                else
                    charSet = 1;
                text = charsets.getEntry(charSet).decode(run.ansiBytes);
                scaleCoeff = charsets.getEntry(charSet).dxPerChar;
            }

            Shape clip = null;
            // Runs that decode to nothing are skipped before any transform or clip is changed.
            if (text == null || text.length() == 0)
                continue;
            // Bit 2 of run.options fills run.optionRect first, and bit 4 clips to it. The old clip is put
            // back at the end of the run.
            if ((run.options & 2) != 0)
            {
                selectFillColor();
                fillShape(run.optionRect);
            }

            if ((run.options & 4) != 0)
            {
                clip = graphics.getClip();
                graphics.clip(run.optionRect);
            }

            double x = run.referencePoint.x;
            double y = run.referencePoint.y;
            float coeff = 1.0f;
            if (graphicsMode == GM_ADVANCED)
            {
                AffineTransform r = null;
                // When exactly one mapping axis is inverted, the text is mirrored about its origin
                // and the rotation sign is flipped, so glyphs stay upright.
                if ((float)state.viewportRect.width * state.windowRect.width < 0 || 
                    (float)state.viewportRect.height * state.windowRect.height < 0)
                {
                    r = baseAF != null ? (AffineTransform)baseAF.clone() : new AffineTransform();
                    r.translate(run.referencePoint.x, run.referencePoint.y);
                    r.scale(((float)state.viewportRect.width * state.windowRect.width < 0 ? -1 : 1), 
                        ((float)state.viewportRect.height * state.windowRect.height < 0 ? -1 : 1));
                    r.rotate(-state.selectedFont.escapementDegrees / 180.0f * Math.PI * 
                        (((float)state.viewportRect.width * state.windowRect.width * 
                        (float)state.viewportRect.height * state.windowRect.height) < 0 ? -1 : 1));
                    r.translate(-run.referencePoint.x, -run.referencePoint.y);
                }
                r = r != null ? r : baseAF != null ? (AffineTransform)baseAF.clone() : new AffineTransform();
                r.rotate(-state.selectedFont.escapementDegrees / 180.0f * Math.PI, run.referencePoint.x, run.referencePoint.y);
                applyWorldTransform(r);
            }
            else
            {
                AffineTransform r = null;
                // The font escapement is in degrees and negated for Java's Y-down rotation. For
                // example, 90 gives -pi/2. A negative sX adds a half turn, and a negative sY
                // mirrors the angle.
                double angle = -state.selectedFont.escapementDegrees / 180.0f * Math.PI;
                if (sX < 0)
                    angle += Math.PI;
                if (sY < 0)
                    angle = -angle;
                r = baseAF != null ? (AffineTransform)baseAF.clone() : new AffineTransform();
                r.translate(run.referencePoint.x, run.referencePoint.y);
                r.rotate(angle);
                // A horizontal stretch of |sY / sX| is applied only when both scales are non-zero.
                // For example, sX 2 and sY 1 narrows the glyphs to half width.
                if (Math.abs(sX) > 0 && Math.abs(sY) > 0)
                {
                    r.scale(Math.abs(sY / sX), 1);
                }
                r.translate(-run.referencePoint.x, -run.referencePoint.y);
                applyWorldTransform(r);
            }

            if (symbol)
            {
                // Characters below 0x100 are moved into the 0xF000 block used by symbol fonts. For
                // example, 0x41 becomes 0xF041.
                char[] chars = text.toCharArray();
                for (int j = 0; j < chars.length; j++)
                    if ((chars[j] & 0xFF00) == 0)
                        chars[j] |= 0xF000;

                text = new String(chars);
            }

            GlyphVector gv = graphics.getFont().createGlyphVector(graphics.getFontRenderContext(), text);
            float baseX = -1;
            // run.dxArray gives explicit advances per encoded unit. Each glyph is placed at the
            // running sum of advances.
            if (run.dxArray != null)
            {
                int[] shifts = run.dxArray;
                float x0 = 0;
                int glyphCount = gv.getNumGlyphs();
                float prevDelta = 0;
                int[] indices = gv.getGlyphCharIndices(0, glyphCount, null);
                // Character indices that run backward, as in right-to-left text, are reversed so
                // the spacing loop can walk forward.
                if (indices[0] > indices[indices.length - 1])
                    for (int i = 0; i < indices.length / 2; i++)
                    {
                        int t = indices[i];
                        indices[i] = indices[indices.length - 1 - i];
                        indices[indices.length - 1 - i] = t;
                    }

                int s = 0;
                for (int i = 0; i < glyphCount - 1; i++)
                {
                    float x1 = 0;
                    for (int j = indices[i]; j < indices[i + 1]; j++)
                    {
                        // A character above 127 consumes scaleCoeff spacing entries. For example,
                        // with scaleCoeff 2, two advances of 6 and 6 move the next glyph 12 units.
                        int sh = (text.charAt(j) > 127) ? scaleCoeff : 1;
                        for (int k = 0; k < sh; k++)
                        {
                            if (s < shifts.length)
                                x1 += shifts[s];
                            s++;
                        }
                    }

                    float x2 = (float)gv.getGlyphPosition(i + 1).getX();
                    // Once the advances run out, glyphs keep their natural positions, shifted by
                    // the last offset seen.
                    if (s < shifts.length + 1)
                    {
                        x0 += x1 * coeff;
                        prevDelta = x0 - x2;
                    }
                    else
                        x0 = x2 + prevDelta;

                    gv.setGlyphPosition(i + 1, new Point2D.Float(x0, 0));
                }

                // The measured width is the last glyph's position plus its own logical width.
                baseX = x0 + (float)gv.getGlyphLogicalBounds(glyphCount - 1).getBounds2D().getWidth();
            }
            else if (state.textCharExtra != 0)
            {
                int glyphCount = gv.getNumGlyphs();
                // Without explicit advances, the extra character spacing is added cumulatively.
                // For example, 2 moves glyph i by 2 * i.
                float delta = (float)state.textCharExtra;
                for (int i = 1; i < glyphCount; i++)
                {
                    gv.setGlyphPosition(i, new Point2D.Float((float)gv.getGlyphPosition(i).getX() + delta * i, 0));
                }
            }

            Rectangle2D bounds = gv.getVisualBounds();
            int align = state.textAlignment;
            Dimension size = new Dimension((int)(baseX >= 0 ? baseX : bounds.getWidth() + 0.5), fontY);
            // TA_UPDATECP (0x01) draws at the current position instead of the run's own point.
            if ((align & 0x01) == 0x01)
            {
                x = getCurrentX();
                y = getCurrentY();
            }

            // Horizontal alignment: 0x02 shifts left by the full width and 0x06 by half. Vertical
            // alignment: 0x08 shifts up by the full height and 0x18 by the ascent. Otherwise the
            // top edge is used.
            switch (align & 0x06)
            {
                case 0x02:
                    x -= size.width;
                    break;

                case 0x06:
                    x -= size.width / 2;
                    break;
            }

            switch (align & 0x18)
            {
                case 0x08:
                    y -= size.height;
                    break;

                case 0x18:
                    y -= baseline;
                    break;
            }

            // In opaque background mode the text box is filled with the fill color before the
            // glyphs are drawn.
            if (state.opaqueBackground)
            {
                selectFillColor();
                graphics.fill(new Rectangle2D.Double(x, y, size.width, size.height));
            }

            selectStrokeColor();
            // y is the top of the text box, so the glyphs are drawn at y plus the ascent.
            graphics.drawGlyphVector(gv, (float)x, (float)y + baseline);
            if (textOperations != null)
                textOperations.add(new TextOutOperation((float)x, (float)y + baseline, text, 
                    graphics.getFont(), graphics.getColor(), graphics.getTransform()));

            // state.selectedFont is dereferenced here without a null check, so a font must be selected
            // before text is drawn.
            if (state.selectedFont.underline || state.selectedFont.strikeOut)
            {
                // The line width is a 22nd of the font height. For example, a 22-pixel font gives
                // a 1-pixel line.
                float lneWdth = fontY / 22.0f;
                graphics.setStroke(new BasicStroke(lneWdth));
                if (state.selectedFont.underline)
                    graphics.draw(new Line2D.Float((float)x + lneWdth, (float)y + size.height - lneWdth, 
                        (float)x + size.width - lneWdth, (float)y + size.height - lneWdth));
                if (state.selectedFont.strikeOut)
                    graphics.draw(new Line2D.Float((float)x + lneWdth, (float)y + size.height - baseline / 2.0f, 
                        (float)x + size.width - lneWdth, (float)y + size.height - baseline / 2.0f));
            }

            // With update-CP set, the position advances by the text width; Y is unchanged.
            if ((align & 0x01) == 0x01)
                setCurrentPosition((int)Math.round(x) + size.width, getCurrentY());

            // The world transform is restored after every run, because each run installs its own
            // rotation.
            applyWorldTransform(baseAF);
            if ((run.options & 4) != 0)
                graphics.setClip(clip);
        }
    }

/**
 * Sets a graphic object to its corresponding handle value.
 * @param index Handle number.
 * @param obj GDI object to set.
 * @exception MetafilesException If the index is out of range.
 */
    void setGdiObject(int index, Object obj) 
        throws MetafilesException
    {
        // Handles outside the table throw instead of growing it.
        if (index >= 0 && index < gdiObjects.length)
            gdiObjects[index] = obj;
        else
            throw new MetafilesException("Error creating GDI object: index out of range");
    }

/**
 * Gets GDI object from the specified handle.
 * @param index Handle.
 * @return Returns GDI object.
 * @exception MetafilesException If the index is out of range.
 */
    Object getGdiObject(int index) 
        throws MetafilesException
    {
        if (index >= 0 && index < gdiObjects.length)
            return gdiObjects[index];
        else
            throw new MetafilesException("Error getting GDI object: index out of range");
    }

/**
 * Gets GDI region from the specified handle.
 * @param index Handle.
 * @return Returns GDI region object.
 * @exception MetafilesException If the index is out of range.
 */
    MetaRegion getGdiRegion(int index) 
        throws MetafilesException
    {
        Object o = getGdiObject(index);
        if (o instanceof MetaRegion)
            return (MetaRegion)o;
        return null;
    }

/**
 * Adds a graphic object at the first free handle.
 * @param obj Graphic object to add.
 * @return Returns the handle.
 * @exception MetafilesException If the handles table is full.
 */
    int addGdiObject(Object obj) 
        throws MetafilesException
    {
        // The lowest free slot is reused, matching how deleted handles come back.
        for (int i = 0; i < gdiObjects.length; i++)
            if (gdiObjects[i] == null)
            {
                gdiObjects[i] = obj;
                return i;
            }

        throw new MetafilesException("Error creating GDI object: handles table is full");
    }

/**
 * Selects GDI object using GDI handle (may be also stock object).
 * @param handle Handle of GDI object.
 */
    void selectGdiObject(int handle)
    {
        Object obj;
        if (handle < 0)
        {
            // A negative handle has its high bit set and names a stock object; masking off that
            // bit gives the index into STOCK_OBJECTS. For example, 0x8000000D selects entry 13. An
            // index past the table yields null, so nothing is selected.
            int i = handle & 0x7FFFFFFF;
            if (i < STOCK_OBJECTS.length)
                obj = STOCK_OBJECTS[i];
            else
                obj = null;
        }
        else if (handle < gdiObjects.length)
            obj = gdiObjects[handle];
        else
            return;
        if (obj == null)
            return;
        if (obj instanceof MetaPen)
        {
            state.selectedPen = (MetaPen)obj;
            // The paint cache is cleared only when the replaced object is the one currently
            // applied.
            if (currentKind == STATE_PEN)
                currentKind = 0;
        }
        else if (obj instanceof GdiBrush)
        {
            state.selectedBrush = (GdiBrush)obj;
            if (currentKind == STATE_BRUSH)
                currentKind = 0;
        }
        else if (obj instanceof FontSpec)
        {
            state.selectedFont = (FontSpec)obj;
            currentFontKind = 0;
        }
        else if (obj instanceof MetaRegion)
            setClipRegion((MetaRegion)obj);
    }

/**
 * Deletes graphic object.
 * @param handle Handle of GDI object.
 */
    void deleteGdiObject(int handle)
    {
        // Out-of-range handles are ignored. Stock objects cannot be deleted this way.
        if (handle < 0 || handle >= gdiObjects.length)
            return;
        gdiObjects[handle] = null;
    }

/**
 * Sets the current position for subsequent line-drawing functions.
 * @param x Point X-coordinate.
 * @param y Point Y-coordinate.
 */
    private void setCurrentPosition(int x, int y)
    {
        currentPosition.move(x, y);
    }

/**
 * Gets the current position X-coordinate for subsequent line-drawing functions.
 * @return Returns X-coordinate.
 */
    private int getCurrentX()
    {
        return currentPosition.x;
    }

/**
 * Gets the current position Y-coordinate for subsequent line-drawing functions.
 * @return Returns Y-coordinate.
 */
    private int getCurrentY()
    {
        return currentPosition.y;
    }

/**
 * Selects and applies pen attributes.
 */
    private void selectPen()
    {
        // The pen is re-applied only when another kind was set last. Setters clear currentKind to
        // force a refresh.
        if (currentKind == STATE_PEN)
            return;
        currentKind = STATE_PEN;
        if (state.selectedPen != null)
            state.selectedPen.apply(this);
        applyRop();
    }

/**
 * Selects and applies brush attributes.
 */
    private void selectBrush()
    {
        if (currentKind == STATE_BRUSH)
            return;
        currentKind = STATE_BRUSH;
        if (state.selectedBrush != null)
            state.selectedBrush.apply(this);
        applyRop();
    }

/**
 * Selects text color.
 */
    private void selectStrokeColor()
    {
        if (currentKind == STATE_TEXT)
            return;
        currentKind = STATE_TEXT;
        if (state.strokeColor != null)
            graphics.setPaint(state.strokeColor);
    }

/**
 * Selects background fill color.
 */
    private void selectFillColor()
    {
        if (currentKind == STATE_FILL)
            return;
        currentKind = STATE_FILL;
        if (state.fillColor != null)
            graphics.setPaint(state.fillColor);
    }

/**
 * Selects the font for a graphics mode.
 * @param graphicsMode Graphics mode of the text (GM_COMPATIBLE or GM_ADVANCED).
 */
    private void selectTextGraphicsMode(int graphicsMode)
    {
        // The cache stores the opposite of the requested graphicsMode, so the font is rebuilt only
        // when the graphicsMode changes.
        int kind = graphicsMode == GM_COMPATIBLE ? GM_ADVANCED : GM_COMPATIBLE;
        if (currentFontKind == kind)
            return;
        currentFontKind = kind;
        if (state.selectedFont != null)
            state.selectedFont.applyFont(this, graphicsMode);
        applyRop();
    }

/**
 * Apply world transform.
 * @param tf World transform.
 */
    private void applyWorldTransform(AffineTransform tf)
    {
        // A null transform means identity, which lets restoreState and drawTextRuns pass a state
        // that never had one.
        if (tf == null)
            tf = new AffineTransform();
        // worldToPage keeps the world transform alone, so that later mapping changes can be
        // recombined with it.
        state.worldToPage = tf;
        tf = (AffineTransform)tf.clone();
        // The mapping transform is applied after the world transform. worldToDevice is world then
        // mapping, without the base transform. Paths, clips and geometric pens use worldToDevice.
        if (state.pageToDevice != null)
            tf.preConcatenate(state.pageToDevice);
        state.worldToDevice = new AffineTransform(tf);
        // The base transform goes outermost. Drawing then stays relative to whatever transform
        // graphics had when the renderer was created.
        if (baseTransform != null)
            tf.preConcatenate(baseTransform);
        graphics.setTransform(tf);
        // The cached device clip was computed for the old transform and must be rebuilt.
        state.logicalClip = null;
        updateClip();
    }

/**
 * Reapply current world transform.
 */
    private void reapplyWorldTransform()
    {
        applyWorldTransform(state.worldToPage);
    }

/**
 * Update mapping transform (called after mapping mode or viewport/window change).
 */
    private void updateMappingTransform()
    {
        // resolutionX and resolutionY are pixels per millimetre. Each case gives pixels per
        // logical unit, and Y is negated so logical Y grows upward. For example, at 4 px/mm,
        // MM_LOMETRIC (0.1 mm) gives 0.4, and MM_TWIPS gives 4 * 25.4 / 1440, about 0.0706.
        double mmPerInch = 25.4;
        double scaleX;
        double scaleY;
        switch (state.mappingMode)
        {
            case 1: // MM_TEXT
                scaleX = 1;
                scaleY = 1;
                break;

            case 2: // MM_LOMETRIC
                scaleX = resolutionX / 10.0;
                scaleY = -resolutionY / 10.0;
                break;

            case 3: // MM_HIMETRIC
                scaleX = resolutionX / 100.0;
                scaleY = -resolutionY / 100.0;
                break;

            case 4: // MM_LOENGLISH
                scaleX = resolutionX * mmPerInch / 100.0;
                scaleY = -resolutionY * mmPerInch / 100.0;
                break;

            case 5: // MM_HIENGLISH
                scaleX = resolutionX * mmPerInch / 1000.0;
                scaleY = -resolutionY * mmPerInch / 1000.0;
                break;

            case 6: // MM_TWIPS
                scaleX = resolutionX * mmPerInch / 1440.0;
                scaleY = -resolutionY * mmPerInch / 1440.0;
                break;

            case 7: // MM_ISOTROPIC
            case 8: // MM_ANISOTROPIC
                // In isotropic and anisotropic modes the scale is viewport extent divided by
                // window extent. For example, viewport 800 over window 400 gives 2. These are
                // double divisions, so a zero window extent yields an infinite or NaN scale rather
                // than an exception.
                scaleX = state.viewportRect.getWidth() / state.windowRect.getWidth();
                scaleY = state.viewportRect.getHeight() / state.windowRect.getHeight();
                break;

            // An unknown mapping mode leaves the previous mapping transform in place.
            default:
                return;
        }

        // Maps window coordinates onto viewport coordinates.
        AffineTransform tf = AffineTransform.getTranslateInstance(-state.windowRect.x * scaleX + state.viewportRect.x, 
            -state.windowRect.y * scaleY + state.viewportRect.y);
        tf.scale(scaleX, scaleY);
        state.pageToDevice = tf;
        // The world transform is recombined so the new mapping takes effect at once.
        reapplyWorldTransform();
    }

/**
 * Sets clip shape, combining it with actual clip and converting to device coordinates if
 * necessary.
 * @param shape Shape to set as clip.
 */
    private void setClipShape(Shape shape)
    {
        // All three clip fields must be cleared together, or updateClip would reuse a stale
        // combination.
        state.logicalClip = null;
        state.combinedClip = null;
        state.clipRegion = shape;
        updateClip();
    }

/**
 * Aligns clip to precalculated clip (clip may be combined from base-clip and clip regions),
 * converting it from logical to device coordinates in the same time.
 */
    private void updateClip()
    {
        // A cached device clip is reused. With neither a base clip nor a region, the cached value
        // is null and the clip is cleared.
        if (state.logicalClip != null || baseClip == null && state.clipRegion == null)
        {
            graphics.setClip(state.logicalClip);
            return;
        }
        // state.combinedClip caches the region intersected with the base clip. It is recomputed only after
        // setClipShape clears it.
        if (state.combinedClip == null)
            if (baseClip != null)
                if (state.clipRegion != null)
                {
                    Area a = new Area(state.clipRegion);
                    a.intersect(new Area(baseClip));
                    state.combinedClip = a;
                }
                else
                    state.combinedClip = baseClip;
            else
                state.combinedClip = state.clipRegion;
        if (state.worldToDevice != null)
            try
            {
                // graphics already applies worldToDevice, so the clip stored in device terms is mapped
                // back through its inverse. A singular transform keeps the untransformed shape.
                AffineTransform inv = state.worldToDevice.createInverse();
                state.logicalClip = inv.createTransformedShape(state.combinedClip);
            }
            catch (NoninvertibleTransformException e)
            {
                state.logicalClip = state.combinedClip;
            }
        else
            state.logicalClip = state.combinedClip;
        graphics.setClip(state.logicalClip);
    }

/**
 * Strokes shape using selecting pen (cosmetic or geometric), converting coordinates from logical
 * to world if necessary.
 * @param shape Shape to stroke.
 */
    private void strokeShape(Shape shape)
    {
        selectPen();
        // When isGeometric() returns false, the shape is transformed to device units and drawn under the
        // base transform, so the stroke width is not scaled by the mapping.
        if (state.selectedPen.isGeometric())
            graphics.draw(shape);
        else
        {
            AffineTransform tf = state.worldToDevice != null ? state.worldToDevice : new AffineTransform();
            boolean flipped = (tf.getType() & AffineTransform.TYPE_FLIP) != 0;
            // On a flipped axis the rectangle is mirrored within its own bounds before
            // transforming. The same adjustment is made in fillShape.
            if (flipped && shape instanceof Rectangle)
            {
                Rectangle r = (Rectangle)((Rectangle)shape).clone();
                if (tf.getScaleX() < 0)
                {
                    r.x += r.width;
                    r.width = -r.width;
                }
                if (tf.getScaleY() < 0)
                {
                    r.y += r.height;
                    r.height = -r.height;
                }
                shape = r;
            }
            shape = tf.createTransformedShape(shape);
            AffineTransform t = graphics.getTransform();
            // The graphics transform is put back after drawing, so later calls see the full world
            // and mapping transform again.
            graphics.setTransform(baseTransform);
            graphics.draw(shape);
            graphics.setTransform(t);
        }
    }

/**
 * Fills shape using selected brush, converting coordinates from logical to world if necessary.
 * @param shape Shape to fill.
 */
    private void fillShape(Shape shape)
    {
        // Fills are always drawn in device units under the base transform.
        AffineTransform tf = state.worldToDevice != null ? state.worldToDevice : new AffineTransform();
        boolean flipped = (tf.getType() & AffineTransform.TYPE_FLIP) != 0;
        if (flipped && shape instanceof Rectangle)
        {
            Rectangle r = (Rectangle)((Rectangle)shape).clone();
            if (tf.getScaleX() < 0)
            {
                r.x += r.width;
                r.width = -r.width;
            }
            if (tf.getScaleY() < 0)
            {
                r.y += r.height;
                r.height = -r.height;
            }
            shape = r;
        }
        shape = tf.createTransformedShape(shape);
        AffineTransform t = graphics.getTransform();
        graphics.setTransform(baseTransform);
        graphics.fill(shape);
        graphics.setTransform(t);
    }

/**
 * Gets current graphics object.
 * @return Returns current graphics object.
 */
    Graphics2D getGraphics()
    {
        return graphics;
    }

/**
 * Adjusts viewport extent for the isotropic mapping mode.
 */
    private void adjustIsotropicExtent()
    {
        // Only isotropic mode forces equal scales.
        if (state.mappingMode != 7)
            return;
        double sx = state.viewportRect.getWidth() / state.windowRect.getWidth();
        double sy = state.viewportRect.getHeight() / state.windowRect.getHeight();
        double sgnX = sign(sx);
        double sgnY = sign(sy);
        sx = Math.abs(sx);
        sy = Math.abs(sy);
        // The smaller absolute scale is applied to both axes, keeping each axis's sign. For
        // example, window 1000x1000 and viewport 800x600 give scales 0.8 and 0.6, so the viewport
        // becomes 600x600. A zero scale has sign 0 and collapses that axis.
        double s = Math.min(sx, sy);
        state.viewportRect.setSize((int)(state.windowRect.width * s * sgnX + 0.5), 
            (int)(state.windowRect.height * s * sgnY + 0.5));
    }

/**
 * Gets sign of the number.
 * @param d Number to process.
 * @return Returns sign of the number.
 */
    private static double sign(double d)
    {
        if (d < 0)
            return -1;
        else if (d > 0)
            return 1;
        else
            return 0;
    }

/**
 * Scales specified rectangle by specified multiplicities.
 * @param r Rectangle to process.
 * @param numX Numerator of X multiplicity.
 * @param denomX Denominator of X multiplicity.
 * @param numY Numerator of Y multiplicity.
 * @param denomY Denominator of Y multiplicity.
 */
    private void scaleRectangle(Rectangle r, int numX, int denomX, int numY, int denomY)
    {
        Dimension sz = r.getSize();
        // The computation is done in double and rounded by +0.5. For example, width 300 with 2/3
        // gives 200. A zero denominator does not throw; it produces an infinite value that the int
        // cast clamps.
        r.setSize((int)(sz.getWidth() * numX / denomX + 0.5), (int)(sz.getHeight() * numY / denomY + 0.5));
    }

/**
 * Decodes byte array according to specified character set.
 * @param charSet Character set to use.
 * @param arr Byte array to process.
 * @return String.
 */
    final String decodeText(int charSet, byte[] arr)
    {
        return charsets.getEntry(charSet).decode(arr);
    }

/**
 * Map a Java color to a device color (if needed).
 * @param color Original color.
 * @return Returns mapped color.
 */
    final Color mapColor(Color color)
    {
        return colorMap.mapColor(color);
    }

/**
 * Unscrambles sequence of bytes to string.
 * @param buffer Buffer to unscramble.
 * @return Returns unscrambled text.
 */
    public static String unscramble(byte[] buffer)
    {
        // Two bytes make one character, and a trailing odd byte is ignored. Each character is
        // chained to the previous one through cc, so the buffer must be decoded from its start in
        // order.
        char[] text = new char[buffer.length / 2];
        int n = 0;
        int cc = 0;
        int seedA = 0x00BCAF23;
        int seedB = 0x00123493;
        int seedC = 0x00568452;
        for (int i = 0; i < text.length; i++)
        {
            n = (int)((seedA + seedC) % 27340737);
            seedA = seedB;
            seedB = seedC;
            seedC = n;
            n = LittleEndian.readUInt16(buffer, i + i) ^ ((short)(((n >> 4) & 0xFFFF))) ^ cc;
            cc = n;
            text[i] = (char)n;
        }

        return new String(text);
    }

/**
 * Current graphics state: pen, brush, or text color.
 */
    private int currentKind = STATE_NONE;

/**
 * Graphics mode the current font was selected for, stored as its opposite.
 */
    private int currentFontKind = 0;

/**
 * Color map for conversion of colors.
 */
    private ColorMap colorMap = null;

/**
 * Text operations output collection.
 */
    public ArrayList textOperations = null;

/**
 * Current renderer state.
 */
    public DeviceContextState state = new DeviceContextState();

/**
 * States stack.
 */
    Stack stateStack = new Stack();

/**
 * Current position for line-drawing and text output.
 */
    Point currentPosition = new Point(0, 0);

/**
 * Path started flag.
 */
    boolean inPath;

/**
 * Array of all GDI objects.
 */
    public Object[] gdiObjects;

/**
 * Java 2D graphics the metafile is played on.
 */
    Graphics2D graphics;

/**
 * Base world transform.
 */
    AffineTransform baseTransform;

/**
 * Base clip region.
 */
    Shape baseClip;

/**
 * Base stroke object.
 */
    Stroke baseStroke;

/**
 * Base paint object.
 */
    Paint basePaint;

/**
 * Base font object.
 */
    Font baseFont;

/**
 * Base composite object.
 */
    Composite baseComposite;

/**
 * Base hints.
 */
    RenderingHints savedHints;

/**
 * Pending rendering hints.
 */
    RenderingHints pendingHints;

/**
 * Antialiasing hint when rendering primitives.
 */
    Object antialiasHint;

/**
 * Antialiasing hint when rendering text.
 */
    Object textAntialiasHint;

/**
 * Horizontal resolution of the device in pixels per millimeter.
 */
    public double resolutionX;

/**
 * Vertical resolution of the device in pixels per millimeter.
 */
    public double resolutionY;

/**
 * Scale of the font.
 */
    public float textScale = 1.0f;

/**
 * Size of the device surface in pixels (used by isotropic mapping mode and region operations).
 */
    public Dimension deviceSize;

/**
 * Size of the device surface in millimeters (used by isotropic mapping mode).
 */
    public Dimension deviceSizeMillimeters;

/**
 * Map mode locked.
 */
    public boolean mapModeLocked = false;

/**
 * Collection of character sets.
 */
    MetafileCharsetCollection charsets;

/**
 * Year of the build date.
 */
    public static final String BUILD_YEAR = PRODUCT_BUILD_DATE.substring(0, 4);

/**
 * Encoded string constants.
 */
    public static byte[][] ENCODED_TABLES = new byte[][]{new byte[]{114, 51, -77, 86, -46, -66, 13, -33, -100, 34, 90, -50, 90, -83, -60, -68, 33, -117, 118, 56, 30, -11, 51, 109, -7, -110, 78, 117, -36, -30, -106, 117}, new byte[]{116, 51, -79, 86, -46, -66, 4, -33, -112, 34, 95, -50, 78, -83, -99, -68, 112, -117, 105, 56, 77, -11, 96, 109, -80, -110}, new byte[]{23, 51}, new byte[]{25, 51}, new byte[]{116, 51, -84, 86, -38, -66, 9, -33, -114, 34, 85, -50, 65, -83, -42, -68, 59, -117, 35, 56, 66, -11, 126, 109, -8, -110, 74, 117, -33, -30, -52, 117, 0, -21}, new byte[]{23, 51, -31, 86, -9, -66, 3, -33, -102, 34, 82, -50, 89, -83, -100, -68, 87, -117, 83, 56, 93, -11, 37, 109, -108, -110, 116, 117, -39, -30, -117, 117}};

/**
 * Composite of R2_MERGENOTPEN: not source, or destination.
 */
    private static final Composite COMPOSITE_MERGENOTPEN = new RasterOpComposite(NotOrComposite.class);

/**
 * Composite of R2_NOTCOPYPEN: not source.
 */
    private static final Composite COMPOSITE_NOTCOPYPEN = new RasterOpComposite(InvertSourceContext.class);

/**
 * Composite of R2_NOTMERGEPEN: not (source or destination).
 */
    private static final Composite COMPOSITE_NOTMERGEPEN = new RasterOpComposite(NotMergePenContext.class);

/**
 * Composite of R2_MASKPEN: source and destination.
 */
    private static final Composite COMPOSITE_MASKPEN = new RasterOpComposite(BlendComposite.class);

/**
 * Composite of R2_MASKPENNOT: source and not destination.
 */
    private static final Composite COMPOSITE_MASKPENNOT = new RasterOpComposite(MaskedInvertContext.class);

/**
 * Composite of R2_XORPEN: source xor destination.
 */
    private static final Composite COMPOSITE_XORPEN = new RasterOpComposite(XorPenContext.class);

/**
 * Composite of R2_MERGEPEN: source or destination.
 */
    private static final Composite COMPOSITE_MERGEPEN = new RasterOpComposite(MergePenContext.class);

/**
 * Composite of R2_MASKNOTPEN: not source, and destination.
 */
    private static final Composite COMPOSITE_MASKNOTPEN = new RasterOpComposite(MaskNotPenContext.class);

/**
 * Composite of R2_NOTMASKPEN: not (source and destination).
 */
    private static final Composite COMPOSITE_NOTMASKPEN = new RasterOpComposite(NotMaskPenContext.class);

/**
 * Composite of R2_NOT: not destination.
 */
    static final Composite COMPOSITE_NOT = new RasterOpComposite(InvertAlphaContext.class);

/**
 * Composite of R2_NOTXORPEN: not (source xor destination).
 */
    private static final Composite COMPOSITE_NOTXORPEN = new RasterOpComposite(NotXorPenContext.class);

/**
 * Composite of R2_MERGEPENNOT: source or not destination.
 */
    private static final Composite COMPOSITE_MERGEPENNOT = new RasterOpComposite(OrNotComposite.class);

/**
 * Composite of R2_NOP: the destination stays.
 */
    private static final Composite COMPOSITE_NOP = new RasterOpComposite(NopContext.class);

/**
 * Source-over composite.
 */
    private static final Composite COMPOSITE_COPYPEN = AlphaComposite.SrcOver;

/**
 * Empty composite.
 */
    private static final Composite COMPOSITE_NONE = null;

/**
 * Compositing attributes.
 */
    private Composite[] composites = null;

/**
 * Composites for ROP values.
 */
    private static final Composite[] ROP_COMPOSITES = new Composite[]
        {null, null, COMPOSITE_NOTMERGEPEN, COMPOSITE_MASKNOTPEN, COMPOSITE_NOTCOPYPEN, COMPOSITE_MASKPENNOT, COMPOSITE_NOT, COMPOSITE_XORPEN, COMPOSITE_NOTMASKPEN, 
    COMPOSITE_MASKPEN, COMPOSITE_NOTXORPEN, COMPOSITE_NOP, COMPOSITE_MERGENOTPEN, COMPOSITE_COPYPEN, COMPOSITE_MERGEPENNOT, COMPOSITE_MERGEPEN, null};

/**
 * ROP values for which antialiasing is turned off.
 */
    private static final boolean[] ANTIALIAS_OFF_ROPS = new boolean[]
        {false, false, true, true, false, true, true, true, true, true, true, false, true, false, true, true, true};

    static
    {
        Object[] objs = new Object[20];
        objs[0x00] = new SolidBrush(Color.WHITE);
        objs[0x01] = new SolidBrush(Color.LIGHT_GRAY);
        objs[0x02] = new SolidBrush(Color.GRAY);
        objs[0x03] = new SolidBrush(Color.DARK_GRAY);
        objs[0x04] = new SolidBrush(Color.BLACK);
        objs[0x05] = new SolidBrush(null);
        objs[0x06] = new MetaPen(MetaPen.createStroke(0, 0), Color.WHITE);
        objs[0x07] = new MetaPen(MetaPen.createStroke(0, 0), Color.BLACK);
        objs[0x08] = new MetaPen(MetaPen.createStroke(5, 0), null);
        objs[0x0A] = new FontSpec("monospaced", 0, 12);
        objs[0x0B] = new FontSpec("monospaced", 0, 12);
        objs[0x0C] = new FontSpec("sansserif", 0, 12);
        objs[0x0D] = new FontSpec("sansserif", Font.BOLD, 12);
        objs[0x0E] = new FontSpec("monospaced", 0, 12);
        objs[0x10] = new FontSpec("monospaced", 0, 12);
        objs[0x11] = new FontSpec("sansserif", 0, 12);
        STOCK_OBJECTS = objs;
    }

}
