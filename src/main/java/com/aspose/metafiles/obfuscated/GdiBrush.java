package com.aspose.metafiles.obfuscated;

/**
 * GDI brush: sets its paint on the renderer's graphics.
 */
abstract class GdiBrush
{
    /**
     * Sets the brush's paint on the graphics; each subclass chooses the kind of paint.
     */
    abstract void apply(MetafileRenderer renderer);
}
