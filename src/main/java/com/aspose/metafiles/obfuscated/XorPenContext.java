/*
 * Combines a source raster with a destination by XOR of their ARGB colors, pixel by pixel, over
 * the area both rasters cover. The inherited antialiasingOff flag picks the path. One path treats
 * source alpha as on or off and writes opaque XOR results; the other blends the XOR color over the
 * destination by source alpha. Colors convert through the inherited srcModel and dstModel. dstOut
 * is not written at skipped pixels.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

// XOR filter
final class XorPenContext extends RasterOpContext
{
    public XorPenContext(ColorModel mod1, ColorModel mod2, RenderingHints hints)
    {
        super(mod1, mod2, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        // Only pixels inside both rasters are visited; rasters that do not overlap give a
        // non-positive width or height, so the loops do not run.
        Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());

        // Element buffers of each model's type, reused by every get and set call below instead of
        // being allocated per pixel.
        Object xel1 = srcModel.getDataElements(0, null);
        Object xel2 = dstModel.getDataElements(0, null);

        int xx1 = bounds.x + bounds.width;
        int yy1 = bounds.y + bounds.height;
        if (antialiasingOff)
        {
            for (int x = bounds.x; x < xx1; ++x)
            {
                for (int y = bounds.y; y < yy1; ++y)
                {
                    xel1 = src.getDataElements(x, y, xel1);

                    int value1 = srcModel.getRGB(xel1);
                    // Source alpha below 128 leaves the pixel untouched; 128 and above counts as
                    // fully drawn.
                    if ((value1 >> 24 & 255) < 128)
                        continue;

                    xel2 = dstIn.getDataElements(x, y, xel2);
                    int value2 = dstModel.getRGB(xel2);
                    int value3 = value1 ^ value2;

                    // The XOR of the two alphas is discarded and replaced by 255, so every written
                    // pixel is opaque.
                    xel2 = dstModel.getDataElements(value3 | 255 << 24, xel2);
                    dstOut.setDataElements(x, y, xel2);
                }
            }
        }
        else
        {
            for (int x = bounds.x; x < xx1; ++x)
            {
                for (int y = bounds.y; y < yy1; ++y)
                {
                    xel1 = src.getDataElements(x, y, xel1);

                    int value1 = srcModel.getRGB(xel1);
                    final int s1 = value1 >> 24 & 255;
                    // Skipping zero source alpha also keeps qAs, the divisor below, above zero.
                    if (s1 == 0)
                        continue;

                    xel2 = dstIn.getDataElements(x, y, xel2);
                    int value2 = dstModel.getRGB(xel2);

                    int value3 = value1 ^ value2;

                    int s2 = value2 >> 24 & 255;
                    final float sAs = s1 / 255.0f;
                    final float sRs = ((value3 & 255 << 16) >> 16) / 255.0f * sAs;
                    final float sGs = ((value3 & 255 << 8) >> 8) / 255.0f * sAs;
                    final float sBs = (value3 & 255 << 0) / 255.0f * sAs;

                    final float sAm = s2 / 255.0f;
                    final float sRm = ((value2 & 255 << 16) >> 16) / 255.0f * sAm;
                    final float sGm = ((value2 & 255 << 8) >> 8) / 255.0f * sAm;
                    final float sBm = (value2 & 255 << 0) / 255.0f * sAm;

                    // Source-over on premultiplied channels, for example half-alpha red (alpha
                    // 128) over opaque white XORs to cyan, giving qAs 1 and red 0.498, so the
                    // result is 0xFF7FFFFF.
                    final float sF = 1.0f - sAs;
                    final float qAs = sAs + sAm * sF;
                    final float qRs = (sRs + sRm * sF) / qAs;
                    final float qGs = (sGs + sGm * sF) / qAs;
                    final float qBs = (sBs + sBm * sF) / qAs;

                    // Each channel is clamped to 255 against rounding overshoot before it is
                    // packed as ARGB.
                    final int r =
                            (Math.min(255, Math.round(255 * qAs)) << 24)
                                    + (Math.min(255, Math.round(255 * qRs)) << 16)
                                    + (Math.min(255, Math.round(255 * qGs)) << 8)
                                    + Math.min(255, Math.round(255 * qBs));

                    xel2 = dstModel.getDataElements(r, xel2);
                    dstOut.setDataElements(x, y, xel2);
                }
            }
        }
    }
}
