package com.aspose.metafiles.obfuscated;

import java.awt.Color;

/**
 * Hatched brush: the 8x8 pattern in device pixels, its gaps in the background colour when the
 * background mode is opaque.
 */
final class HatchBrush extends GdiBrush
{
    /**
     * The hatch style is passed on to ScaledPaint unchanged.
     */
    HatchBrush(int hatch, Color color)
    {
        this.hatch = hatch;
        this.color = color;
    }

    /**
     * A null background leaves the gaps unpainted in transparent mode; textScale keeps each 8x8
     * cell in device pixels.
     */
    void apply(MetafileRenderer renderer)
    {
        // The background colour in the state is already mapped.
        renderer.getGraphics().setPaint(new ScaledPaint(hatch, renderer.textScale, renderer.mapColor(color),
            renderer.state.opaqueBackground ? renderer.state.fillColor : null));
    }

    private final int hatch;
    private final Color color;
}
