/*
 * Overrides nothing, so every compositing step is RasterOpContext's own behaviour.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * R2_NOP: the destination stays.
 */
final class NopContext extends RasterOpContext
{
    public NopContext(ColorModel src, ColorModel dst, RenderingHints hints)
    {
        super(src, dst, hints);
    }
}
