/*
 * Builds a Composite whose contexts are made by reflection. Each createContext call looks up the
 * public (ColorModel, ColorModel, RenderingHints) constructor of the stored RasterOpContext
 * subclass and calls it with its own arguments, so every call yields a new context.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * Composite of a raster operation: its contexts are instances of the given {@link RasterOpContext} class.
 */
final class RasterOpComposite implements Composite
{
    RasterOpComposite(Class<? extends RasterOpContext> context)
    {
        this.context = context;
    }

    public CompositeContext createContext(ColorModel src, ColorModel dst, RenderingHints hints)
    {
        try
        {
            // getConstructor finds only public constructors, so a subclass that lacks a public one
            // with this signature fails here.
            return context.getConstructor(ColorModel.class, ColorModel.class, RenderingHints.class).newInstance(src, dst, hints);
        }
        catch (ReflectiveOperationException e)
        {
            // Any reflection failure, such as a missing constructor or one that throws, is
            // rethrown unchecked because createContext declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    private final Class<? extends RasterOpContext> context;
}
