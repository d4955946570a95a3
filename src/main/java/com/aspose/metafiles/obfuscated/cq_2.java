package com.aspose.metafiles.obfuscated;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * Composite of a raster operation: its contexts are instances of the given {@link dA} class.
 */
final class cq_2 implements Composite
{
    cq_2(Class<? extends dA> context)
    {
        this.context = context;
    }

    public CompositeContext createContext(ColorModel src, ColorModel dst, RenderingHints hints)
    {
        try
        {
            return context.getConstructor(ColorModel.class, ColorModel.class, RenderingHints.class).newInstance(src, dst, hints);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private final Class<? extends dA> context;
}
