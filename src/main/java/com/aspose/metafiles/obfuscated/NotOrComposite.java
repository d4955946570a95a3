/*
 * Raster operation that writes (NOT source) OR destination for each pixel in the overlap of the
 * source and destination rasters. srcModel, dstModel and antialiasingOff come from
 * RasterOpContext. With antialiasing off, each pixel with source alpha of at least 128 is replaced
 * by the opaque result, and all others are left alone. Otherwise the result takes the source alpha
 * and is blended source-over onto the destination.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class NotOrComposite extends RasterOpContext {
    public NotOrComposite(final ColorModel srcColorModel,
                          final ColorModel dstColorModel,
                          final RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    /**
     * Читает входные для композита изображения и записывает на местоположение соответствующего пикселя
     * результирующего изображения полученное значение ARGB.
     */
    @Override
    public void compose(final Raster src, final Raster dstIn,
                        final WritableRaster dstOut) {
        Rectangle r = src.getBounds().intersection(dstIn.getBounds());
        int xWidth = r.x + r.width;
        int yHeight = r.y + r.height;
        // Pixel buffers are allocated once and reused by every getDataElements call in the loops.
        Object s = srcModel.getDataElements(0, null);
        Object d = dstModel.getDataElements(0, null);
        if(antialiasingOff) {
            for(int x = r.x; x < xWidth; ++x) {
                for(int y = r.y; y < yHeight; ++y) {
                    int rgb = srcModel.getRGB((src.getDataElements(x, y, s)));
                    int alpha = (rgb >> 24) & 0xFF;
                    if(alpha >= 128) {
                        // NOT also flips alpha, so alpha is forced back to opaque. For example,
                        // source 0xFFFF0000 inverts to 0x0000FFFF, and OR with destination
                        // 0xFF0000FF gives 0xFF00FFFF.
                        rgb = ~rgb | dstModel.getRGB(dstIn.getDataElements(x, y, d));
                        rgb |= 0xFF000000;
                        dstOut.setDataElements(x, y, dstModel.getDataElements(rgb, d));
                    }
                }
            }
            return;
        }
        int srcRgb, srcA, dstRgb, dstA, resRgb, res;
        float fa, fr, fg, fb, fa2, fr2, fg2, fb2, fa3;
        for(int x = r.x; x < xWidth; ++x) {
            for(int y = r.y; y < yHeight; ++y) {
                srcRgb = srcModel.getRGB((src.getDataElements(x, y, s)));
                srcA = (srcRgb >> 24) & 0xFF;
                // Fully transparent source pixels leave the destination untouched, which also
                // keeps fa above zero for the divisions below.
                if(srcA != 0) {
                    dstRgb = dstModel.getRGB(dstIn.getDataElements(x, y, d));
                    resRgb = ~srcRgb | dstRgb;
                    dstA = (dstRgb >> 24) & 0xFF;
                    // premultiplied result of the raster operation
                    fa = srcA / 255f;
                    fr = ((resRgb & 0xFF0000) >> 16) / 255f * fa;
                    fg = ((resRgb & 0x00FF00) >> 8) / 255f * fa;
                    fb = (resRgb & 0x0000FF) / 255f * fa;
                    // premultiplied destination
                    fa2 = dstA / 255f;
                    fr2 = ((dstRgb & 0xFF0000) >> 16) / 255f * fa2;
                    fg2 = ((dstRgb & 0x00FF00) >> 8) / 255f * fa2;
                    fb2 = (dstRgb & 0x0000FF) / 255f * fa2;
                    // source-over blend of the result onto the destination
                    fa3 = 1.0f - fa;
                    fa += fa2 * fa3;
                    fr = fr + fr2 * fa3;
                    fg = fg + fg2 * fa3;
                    fb = fb + fb2 * fa3;
                    // Dividing by the combined alpha un-premultiplies the color before it is
                    // packed into ARGB.
                    fr /= fa;
                    fg /= fa;
                    fb /= fa;
                    // Each channel is clamped to 255, so adding the shifted values never carries
                    // into the next channel.
                    res = (Math.min(0xFF, Math.round(fa * 255f)) << 24)
                            + (Math.min(0xFF, Math.round(fr * 255f)) << 16)
                            + (Math.min(0xFF, Math.round(fg * 255f)) << 8)
                            + Math.min(0xFF, Math.round(fb * 255f));
                    dstOut.setDataElements(x, y, dstModel.getDataElements(res, d));
                }
            }
        }
    }

}
