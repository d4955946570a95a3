package com.aspose.metafiles.obfuscated;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

/**
 * Stroke of the null pen: draws nothing.
 */
final class NullStroke implements Stroke
{
    public Shape createStrokedShape(Shape shape)
    {
        // A new empty path each call, so filling the stroked shape paints nothing.
        return new GeneralPath();
    }
}
