/*
 * Paints one of six 8x8 hatch patterns in foreground and background colours for Java2D. The
 * constructor clamps the style, inverts the paint transform once and precomputes how one device
 * pixel step moves through pattern space. getRaster maps each device row back into pattern
 * coordinates, steps across the row by those precomputed deltas and picks foreground or background
 * per pattern cell. Both colours are converted into the destination colour model's data elements
 * once per raster.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Hatching paint context.
 *
 */
// A context contains state which is:
// a) dependent on the brush's attributes and not the destination of the 
// rendering operation. (eg. color and pattern style)
// b) dependent on both the device space and the brush's transform. 
// (eg. transformed origin)
final class HatchPaintContext implements PaintContext {
    
    private final static int PATTERN_WIDTH = 8;
    private final static int PATTERN_HEIGHT = 8;

    private static final byte[][][] PATTERNS = {
	{	{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 }
	},
	{	{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 }
	},
	{	{ 1, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 1, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 1, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 1, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 1 }
	},
	{	{ 0, 0, 0, 0, 0, 0, 0, 1 },
		{ 0, 0, 0, 0, 0, 0, 1, 0 },
		{ 0, 0, 0, 0, 0, 1, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 1, 0, 0, 0, 0 },
		{ 0, 0, 1, 0, 0, 0, 0, 0 },
		{ 0, 1, 0, 0, 0, 0, 0, 0 },
		{ 1, 0, 0, 0, 0, 0, 0, 0 }
	},
	{	{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 1, 1, 1, 1, 1, 1, 1, 1 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 },
		{ 0, 0, 0, 0, 1, 0, 0, 0 }
	},
	{	{ 1, 0, 0, 0, 0, 0, 0, 1 },
		{ 0, 1, 0, 0, 0, 0, 1, 0 },
		{ 0, 0, 1, 0, 0, 1, 0, 0 },
		{ 0, 0, 0, 1, 1, 0, 0, 0 },
		{ 0, 0, 0, 1, 1, 0, 0, 0 },
		{ 0, 0, 1, 0, 0, 1, 0, 0 },
		{ 0, 1, 0, 0, 0, 0, 1, 0 },
		{ 1, 0, 0, 0, 0, 0, 0, 1 }
	}
    };

    private int patternIndex;
    private Color foreground;
    private Color background;
    private AffineTransform inverseTransform;
    private ColorModel colorModel;
    private boolean finished;
    private boolean hasTransparency;
    private double[] deltas;
    
    private static double[] identityMatrix = { 1, 0, 0, 1 };

    /**
     * Styles outside 0 to 5 are clamped to the nearest valid index, e.g. -3 becomes 0 and 9
     * becomes 5.
     */
    HatchPaintContext(int hatchStyle, Color foreground, Color background,
	    ColorModel cm, boolean isXOR, final AffineTransform xform) {
	if (hatchStyle < 0) hatchStyle = 0;
	if (hatchStyle > 5) hatchStyle = 5;
	patternIndex = hatchStyle;

	this.foreground = foreground;
	this.background = background;
	colorModel = cm;
	finished = false;
	hasTransparency = foreground.getAlpha() < 255
		|| background.getAlpha() < 255;
	// A singular transform falls back to identity, so the pattern is drawn unscaled rather than
	// failing.
	try {
	    inverseTransform = xform.createInverse();
	} catch (NoninvertibleTransformException e) {
	    inverseTransform = new AffineTransform();
	}
	deltas = new double[4];
	// Maps the unit vectors (1,0) and (0,1); deltas[0] and deltas[1] are the pattern-space change
	// for one device pixel to the right.
	inverseTransform.deltaTransform(identityMatrix, 0, deltas, 0, 2);
    }

    public void dispose() {
    }

    public ColorModel getColorModel() {
	return colorModel;
    }

    /**
     * Builds a w by h raster whose pixel (0,0) corresponds to device point (x,y).
     */
    public Raster getRaster(int x, int y, int w, int h) {
	WritableRaster raster = colorModel.createCompatibleWritableRaster(w, h);
	byte[][] pattern = PATTERNS[patternIndex];

	if (!finished) {
	    Point tempIPt = new Point(x, y);
	    Point2D.Double dPt = new Point2D.Double();
	    double fx, fy;
	    int i, j, irow, icol;

	    // Converted once per call so the inner loop only stores ready data elements.
	    Object fgElem = colorModel.getDataElements(foreground.getRGB(), null);
	    Object bgElem = colorModel.getDataElements(background.getRGB(), null);

	    // Transform first point
	    for (j = 0; j < h; j++) {
		tempIPt.y = y + j;
		// Only the row start goes through the full inverse; the rest of the row is reached by
		// adding deltas.
		inverseTransform.transform(tempIPt, dPt);
		fx = dPt.x;
		fy = dPt.y;
		for (i = 0; i < w; i++) {
		    inverseTransform.transform(tempIPt, dPt);
		    // Rounds to the nearest cell and wraps into 0-7; negative values are shifted up, e.g.
		    // -2.7 rounds to -2, whose remainder -2 becomes 6.
		    icol = ((int) (fx + 0.5)) % 8;
		    irow = ((int) (fy + 0.5)) % 8;
		    if (icol < 0) icol += 8;
		    if (irow < 0) irow += 8;
	     
		    // Patterns are indexed by row then column; a nonzero cell takes the foreground colour.
		    raster.setDataElements(i, j, (pattern[irow][icol] != 0) ? 
			    fgElem : bgElem);
		    fx += deltas[0];
		    fy += deltas[1];
		}
	    }
	}
	return raster;
    }
}
