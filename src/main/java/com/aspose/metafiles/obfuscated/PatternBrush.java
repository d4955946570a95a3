package com.aspose.metafiles.obfuscated;

import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Pattern brush: the bitmap tiled at its size in device pixels.
 */
final class PatternBrush extends GdiBrush
{
    PatternBrush(BufferedImage image)
    {
        this.image = image;
    }

    void apply(MetafileRenderer renderer)
    {
        // textScale cancels the playback scale, as for the hatched brush.
        float s = renderer.textScale;
        // The tile is anchored at 0,0 in user space: an 8x8 image at scale 0.5 repeats every 4
        // units.
        renderer.getGraphics().setPaint(new TexturePaint(image, new Rectangle2D.Float(0, 0, image.getWidth() * s, image.getHeight() * s)));
    }

    private final BufferedImage image;
}
