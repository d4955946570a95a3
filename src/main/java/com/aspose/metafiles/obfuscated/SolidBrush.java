package com.aspose.metafiles.obfuscated;

import java.awt.Color;

/**
 * Solid brush; a null colour is the hollow brush.
 */
final class SolidBrush extends GdiBrush
{
    SolidBrush(Color color)
    {
        this.color = color;
    }

    void apply(MetafileRenderer renderer)
    {
        // A null colour paints transparent; any other colour goes through the renderer's mapping.
        renderer.getGraphics().setPaint(color == null ? MetaPen.TRANSPARENT : renderer.mapColor(color));
    }

    private final Color color;
}
