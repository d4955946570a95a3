package com.aspose.metafiles.obfuscated;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Base of the raster-operation (ROP2) contexts. Its own compose writes {@link #op} of source and
 * destination wherever the source is drawn; the contexts that compose otherwise override it.
 */
abstract class RasterOpContext implements CompositeContext
{
    RasterOpContext(ColorModel src, ColorModel dst, RenderingHints hints)
    {
        srcModel = src;
        dstModel = dst;
        // Only an explicit VALUE_ANTIALIAS_OFF selects the thresholded path; null hints or a
        // missing key blend.
        antialiasingOff = hints != null && hints.get(RenderingHints.KEY_ANTIALIASING) == RenderingHints.VALUE_ANTIALIAS_OFF;
    }

    public void dispose()
    {
    }

    /** RGB result of the operation on source and destination; here the destination stays. */
    int op(int src, int dst)
    {
        return dst;
    }

    /**
     * Without antialiasing only pixels of source alpha 128 and more are written, opaque; else the
     * result is blended over the destination by the source alpha.
     */
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());
        // These scratch element arrays are reused for every pixel read and write, one per colour
        // model.
        Object s = srcModel.getDataElements(0, null);
        Object d = dstModel.getDataElements(0, null);
        for (int y = r.y; y < r.y + r.height; y++)
            for (int x = r.x; x < r.x + r.width; x++)
            {
                int srcArgb = srcModel.getRGB(src.getDataElements(x, y, s));
                int alpha = srcArgb >>> 24;
                // With antialiasing off, alpha acts as a mask at 128; otherwise only fully
                // transparent source pixels are skipped.
                if (antialiasingOff ? alpha < 128 : alpha == 0)
                    continue;
                int dstArgb = dstModel.getRGB(dstIn.getDataElements(x, y, d));
                int rgb = op(srcArgb, dstArgb);
                // Only the RGB of the result counts: it is forced opaque, or its alpha comes from
                // the blend.
                dstOut.setDataElements(x, y, dstModel.getDataElements(antialiasingOff ? rgb | 0xFF000000 : over(rgb, alpha, dstArgb), d));
            }
    }

    private static int over(int rgb, int alpha, int dstArgb)
    {
        float sa = alpha / 255f;
        // a is never zero, since compose skips alpha 0. Example: alpha 128 over opaque gives sa
        // 0.502, da 0.498, a 1.
        float da = (dstArgb >>> 24) / 255f * (1 - sa);
        float a = sa + da;
        int argb = Math.min(255, Math.round(a * 255)) << 24;
        for (int shift = 16; shift >= 0; shift -= 8)
            argb |= Math.min(255, Math.round(((rgb >> shift & 0xFF) * sa + (dstArgb >> shift & 0xFF) * da) / a)) << shift;
        return argb;
    }

    /** Source and destination colour models. */
    protected ColorModel srcModel, dstModel;
    /** Antialiasing is off. */
    boolean antialiasingOff;
}
