package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Raster context that combines source and destination colours with a bitwise AND and writes the
 * result into the destination.
 */
final class BlendComposite extends RasterOpContext
{

    /**
     * Creates a context that combines source and destination colours
     * with a bitwise AND.
     * @param srcColorModel The {@link ColorModel} of the source data.
     * @param dstColorModel The {@link ColorModel} of the destination.
     * @param hints The <code>RenderingHints</code> object containing
     *              rendering hints.
     */
    public BlendComposite (ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super (srcColorModel, dstColorModel, hints);
    }

    /**
     * Blends the source data with the destination data and stores
     * the blended data in the destination raster.
     *
     * @param srcRaster The {@link Raster} containing the source data
     * @param dstInRaster The {@link Raster} containing the destination data
     * @param dstOutRaster The {@link WritableRaster} into which the
     *                     blended data is placed
     */
    public void compose (Raster srcRaster, Raster dstInRaster,
                         WritableRaster dstOutRaster)
    {

        // Only pixels covered by both rasters are visited. An empty intersection gives empty
        // loops, and nothing is written.
        Rectangle boundingBox = srcRaster.getBounds ().intersection (dstInRaster.getBounds ());
        // These pixel buffers are reused by every getDataElements call below, so no array is
        // allocated per pixel.
        Object srcPixel = srcModel.getDataElements (0, null);
        Object dstPixel = dstModel.getDataElements (0, null);
        int xStart = boundingBox.x;
        int xEnd = xStart + boundingBox.width;
        int yStart = boundingBox.y;
        int yEnd = yStart + boundingBox.height;

        if (antialiasingOff)
        {
            // only mostly opaque source pixels are combined, the result is fully opaque
            for (int x = xStart; x < xEnd; x++)
            {
                for (int y = yStart; y < yEnd; y++)
                {
                    srcPixel = srcRaster.getDataElements (x, y, srcPixel);
                    int srcRgb = srcModel.getRGB (srcPixel);
                    // Alpha is the top byte of the ARGB value returned by getRGB.
                    int a = (srcRgb >> 24) & 0xff;
                    // Source pixels below half opacity leave the destination pixel untouched.
                    if (a >= 128)
                    {
                        dstPixel = dstInRaster.getDataElements (x, y, dstPixel);
                        int dstRgb = dstModel.getRGB (dstPixel);
                        int d = srcRgb & dstRgb;
                        // The ANDed alpha is replaced by 255, so every written pixel is opaque.
                        d |= 0xff << 24;
                        dstOutRaster.setDataElements (x, y, dstModel.getDataElements (d, dstPixel));
                    }
                }
            }
        }
        else
        {
            for (int x = xStart; x < xEnd; x++)
            {
                for (int y = yStart; y < yEnd; y++)
                {
                    srcPixel = srcRaster.getDataElements (x, y, srcPixel);
                    int srcRgba = srcModel.getRGB (srcPixel);
                    int sa = (srcRgba >> 24) & 0xff;
                    // Fully transparent source pixels are skipped. The rest are drawn source-over,
                    // using the ANDed colour as the source colour.
                    if (sa != 0)
                    {
                        dstPixel = dstInRaster.getDataElements (x, y, dstPixel);
                        int dstRgb = dstModel.getRGB (dstPixel);

                        int da, r, g, b, oa;
                        float sr, sg, sb, dr, dg, db;
                        float comp1, comp2, comp3, sda;

                        // The AND covers the whole ARGB word, but only the colour bytes of s are
                        // used. The source alpha comes from sa.
                        int s = srcRgba & dstRgb;
                        da = (dstRgb >> 24) & 0xff;

                        comp1 = sa / 255.0f;
                        sr = ((s & 0xff0000) >> 16) / 255.0f * comp1;
                        sg = ((s & 0x00ff00) >> 8) / 255.0f * comp1;
                        sb = (s & 0x0000ff) / 255.0f * comp1;

                        comp2 = da / 255.0f;
                        dr = ((dstRgb & 0xff0000) >> 16) / 255.0f * comp2;
                        dg = ((dstRgb & 0x00ff00) >> 8) / 255.0f * comp2;
                        db = (dstRgb & 0x0000ff) / 255.0f * comp2;

                        comp3 = (1.0f - comp1);
                        // Output alpha is a_s + a_d * (1 - a_s). Since sa is non-zero here, sda is
                        // positive and the divisions below cannot divide by zero.
                        sda = comp1 + comp2 * comp3;

                        oa = Math.min (255, Math.round (sda * 255.0f));
                        // Colours are premultiplied and then divided back by sda. Example: ANDed
                        // red 255 at sa 128 over opaque black gives comp1 of about 0.502, sda of 1
                        // and r = round(0.502 * 255) = 128.
                        r = Math.min (255, Math.round ((sr + dr * comp3) / sda * 255.0f));
                        g = Math.min (255, Math.round ((sg + dg * comp3) / sda * 255.0f));
                        b = Math.min (255, Math.round ((sb + db * comp3) / sda * 255.0f));

                        // Each component is in 0..255, so the additions pack the bytes without
                        // carrying into each other.
                        int Dar = (oa << 24) + (r << 16) + (g << 8) + b;
                        dstOutRaster.setDataElements (x, y, dstModel.getDataElements (Dar, dstPixel));
                    }
                }
            }
        }
    }
}
