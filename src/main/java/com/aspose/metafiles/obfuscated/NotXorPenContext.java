package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Writes the NOT of the source XORed with the destination ARGB, and visits only the overlap of the
 * two rasters' bounds. With antialiasing off, source pixels below alpha 128 are skipped and the
 * rest are written opaque. Otherwise the result colour is blended over the destination by
 * source-over, using the source alpha.
 */
final class NotXorPenContext
extends RasterOpContext {
    public NotXorPenContext(ColorModel colorModel, ColorModel colorModel2, RenderingHints renderingHints) {
        super(colorModel, colorModel2, renderingHints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
        Rectangle rectangle = src.getBounds().intersection(dstIn.getBounds());
        // Each colour model gets one reusable pixel buffer, so no buffer is allocated per pixel.
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);
        int maxX = rectangle.x + rectangle.width;
        int maxY = rectangle.y + rectangle.height;
        if (this.antialiasingOff) {
            // only pixels with a source alpha of at least 128 are written, fully opaque
            for (int x = rectangle.x; x < maxX; ++x) {
                for (int y = rectangle.y; y < maxY; ++y) {
                    int srcArgb = this.srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                    if ((srcArgb >> 24 & 0xFF) < 128) continue;
                    // The ~ applies to the source before the XOR: source 0xFF0000FF and
                    // destination 0xFF00FF00 give 0x00FFFF00 ^ 0xFF00FF00 = 0xFFFF0000, which is
                    // red, and equal colours give white.
                    int result = ~ srcArgb ^ this.dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    dstOut.setDataElements(x, y, this.dstModel.getDataElements(0xFF000000 | result, dstPixel));
                }
            }
            return;
        }
        // blend the raster-op result over the destination using the source alpha
        for (int x = rectangle.x; x < maxX; ++x) {
            for (int y = rectangle.y; y < maxY; ++y) {
                int srcArgb = this.srcModel.getRGB(src.getDataElements(x, y, srcPixel));
                int srcAlpha = srcArgb >> 24 & 255;
                // Skipping alpha 0 also keeps outA above zero for the divisions below.
                if (srcAlpha == 0) continue;
                int dstArgb = this.dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                // The alpha byte of mixed is ignored, and only its RGB bytes are blended.
                int mixed = ~ srcArgb ^ dstArgb;
                int dstAlpha = dstArgb >> 24 & 255;
                float srcA = (float)srcAlpha / 255.0f;
                float srcR = (float)((mixed & 0xFF0000) >> 16) / 255.0f * srcA;
                float srcG = (float)((mixed & 0xFF00) >> 8) / 255.0f * srcA;
                float srcB = (float)(mixed & 0xFF) / 255.0f * srcA;
                float dstA = (float)dstAlpha / 255.0f;
                float dstR = (float)((dstArgb & 0xFF0000) >> 16) / 255.0f * dstA;
                float dstG = (float)((dstArgb & 0xFF00) >> 8) / 255.0f * dstA;
                float dstB = (float)(dstArgb & 0xFF) / 255.0f * dstA;
                float inv = 1.0f - srcA;
                // Source-over alpha: with srcA 0.5 over an opaque pixel, outA is 0.5 + 1 * 0.5 =
                // 1.
                float outA = srcA + dstA * inv;
                // Each channel is a premultiplied sum divided by outA, rounded and clamped to 255;
                // the four shifted bytes do not overlap, so + joins them like OR.
                int argb = (Math.min(255, Math.round(outA * 255.0f)) << 24)
                        + (Math.min(255, Math.round((srcR + dstR * inv) / outA * 255.0f)) << 16)
                        + (Math.min(255, Math.round((srcG + dstG * inv) / outA * 255.0f)) << 8)
                        + Math.min(255, Math.round((srcB + dstB * inv) / outA * 255.0f));
                dstOut.setDataElements(x, y, this.dstModel.getDataElements(argb, dstPixel));
            }
        }
    }
}
