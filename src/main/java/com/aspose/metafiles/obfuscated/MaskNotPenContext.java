/*
 * Defines op as ~src & dst for RasterOpContext; for src 0x0F and dst 0xFF the result is 0xF0.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * R2_MASKNOTPEN: not source and destination.
 */
final class MaskNotPenContext extends RasterOpContext
{
    public MaskNotPenContext(ColorModel src, ColorModel dst, RenderingHints hints)
    {
        super(src, dst, hints);
    }

    int op(int src, int dst)
    {
        return ~src & dst;
    }
}
