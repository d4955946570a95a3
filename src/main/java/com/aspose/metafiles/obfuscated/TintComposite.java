/*
 * Paints a fixed colour through a source mask. Over the overlap of the source and destination
 * bounds, each pixel whose source alpha is non-zero gets the colour's RGB composited over the
 * destination, source-over, with the source alpha as coverage. The source's own RGB is ignored,
 * and pixels with zero source alpha are left unchanged.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class TintComposite extends RasterOpContext
{
    public TintComposite (int color, ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        super (srcColorModel, dstColorModel, hints);
        this.color = color;
    }

    public void compose (Raster srcRaster, Raster dstInRaster, WritableRaster dstOutRaster)
    {
        Rectangle boundingBox = srcRaster.getBounds ().intersection (dstInRaster.getBounds ());
        // These pixel objects are reused as buffers by every getDataElements call below.
        Object srcPixel = srcModel.getDataElements (0, null);
        Object dstPixel = dstModel.getDataElements (0, null);
        int xStart = boundingBox.x;
        int xEnd = xStart + boundingBox.width;
        int yStart = boundingBox.y;
        int yEnd = yStart + boundingBox.height;

        // Columns are walked in the outer loop and rows in the inner loop.
        for (int x = xStart; x < xEnd; x++)
        {
            for (int y = yStart; y < yEnd; y++)
            {
                srcPixel = srcRaster.getDataElements (x, y, srcPixel);
                int srcRgba = srcModel.getRGB (srcPixel);
                int sa = (srcRgba >> 24) & 0xff;
                // A non-zero sa keeps sda at 1/255 or more, so the divisions below never divide by
                // zero.
                if (sa != 0)
                {
                    dstPixel = dstInRaster.getDataElements (x, y, dstPixel);
                    int dstRgb = dstModel.getRGB (dstPixel);

                    int da, r, g, b, oa;
                    float sr, sg, sb, dr, dg, db;
                    float comp1, comp2, comp3, sda;

                    // Only the RGB bits of color are read below; its alpha byte is not used.
                    int s = color; // blend with color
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
                    sda = comp1 + comp2 * comp3;

                    // With sa 128 over an opaque destination, comp1 is about 0.502 and sda is 1,
                    // so red 255 over red 0 gives r = round(0.502 * 255) = 128 and oa 255; with sa
                    // 255 the result is exactly the colour.
                    oa = Math.min (255, Math.round (sda * 255.0f));
                    r = Math.min (255, Math.round ((sr + dr * comp3) / sda * 255.0f));
                    g = Math.min (255, Math.round ((sg + dg * comp3) / sda * 255.0f));
                    b = Math.min (255, Math.round ((sb + db * comp3) / sda * 255.0f));

                    int Dar = (oa << 24) + (r << 16) + (g << 8) + b;
                    dstOutRaster.setDataElements (x, y, dstModel.getDataElements (Dar, dstPixel));
                }
            }
        }
    }

    private int color;
}
