/*
 * A Java2D Paint that hands pattern painting to HatchPaintContext, scaling the pattern by a fixed
 * factor before the device transform applies. Null colours become fully transparent black. If
 * either colour is below full alpha, the paint counts as translucent, which decides both
 * getTransparency and the colour model passed to the context.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;

final class ScaledPaint implements Paint
{
    /**
     * A 24-bit model with red, green and blue masks and no alpha, used when the paint is opaque.
     */
    static final ColorModel ARGB_MODEL = new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
    /**
     * The default 32-bit ARGB model, used when the paint has alpha.
     */
    static final ColorModel RGB_MODEL = ColorModel.getRGBdefault();
    private static final Color TRANSPARENT = new Color(0.0f, 0.0f, 0.0f, 0.0f);

    public ScaledPaint(int kind, float scale, Color c1)
    {
        this(kind, scale, c1, null);
    }

    public ScaledPaint(int kind, float scale, Color c1, Color c2)
    {
        if (c2 == null)
            c2 = ScaledPaint.TRANSPARENT;
        if (c1 == null)
            c1 = ScaledPaint.TRANSPARENT;
        // Example: the three-argument constructor passes no second colour, which becomes
        // transparent, so such a paint reports alpha even when the first colour is opaque.
        if (c1.getAlpha() < 255 || c2.getAlpha() < 255)
            this.hasAlpha = true;

        this.kind = kind;
        this.scale = scale;
        this.foreground = c1;
        this.background = c2;
    }

    @Override
    public PaintContext createContext(ColorModel model, Rectangle dr,
            Rectangle2D userBounds, AffineTransform xform,
            RenderingHints hints)
    {
        // Smoothing stays on unless the hints explicitly ask for nearest-neighbour interpolation,
        // so a missing interpolation hint also means smoothed.
        final boolean smoothed = (hints.get(RenderingHints.KEY_INTERPOLATION)
                != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        // A supplied model is kept unless this paint has alpha and the model cannot carry it.
        if (model == null || (this.hasAlpha && !model.hasAlpha()))
            model = (this.hasAlpha ? ScaledPaint.RGB_MODEL : ScaledPaint.ARGB_MODEL);
        final AffineTransform pt = AffineTransform.getScaleInstance(this.scale, this.scale);
        // preConcatenate applies xform after the scale, so pattern space is scaled first and then
        // mapped to device space.
        if (xform != null)
            pt.preConcatenate(xform);
        return new HatchPaintContext(this.kind, this.foreground, this.background, model, smoothed, pt);
    }

    @Override
    public int getTransparency()
    {
        // 3 and 1 are the values of Transparency.TRANSLUCENT and Transparency.OPAQUE.
        return this.hasAlpha ? 3 : 1;
    }

    int kind;
    float scale;
    Color foreground;
    Color background;
    boolean hasAlpha;
}
