package com.aspose.metafiles.obfuscated;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * Composite that paints one colour wherever the source is drawn (R2_BLACK, R2_WHITE).
 */
final class SolidColorComposite implements Composite
{
    SolidColorComposite(Color color)
    {
        // Only the ARGB value is kept; every context paints it through TintComposite.
        rgb = color.getRGB();
    }

    public CompositeContext createContext(ColorModel src, ColorModel dst, RenderingHints hints)
    {
        return new TintComposite(rgb, src, dst, hints);
    }

    private final int rgb;
}
