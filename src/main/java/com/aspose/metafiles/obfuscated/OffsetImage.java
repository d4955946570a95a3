/*
 * Presents a BufferedImage as a RenderedImage whose origin and tile grid are shifted to (offsetX,
 * offsetY), while the pixel data stays where it is. Each raster it hands out is a translated child
 * of the image's own raster. Requests are mapped back by subtracting the offset before they reach
 * the image. It can also carry RenderingHints, exposed as an extra property under the
 * HINTS_OBSERVED name.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

public class OffsetImage implements RenderedImage
{
    private static final String HINTS_OBSERVED = "HINTS_OBSERVED";

    public OffsetImage (BufferedImage image, int offsetX, int offsetY)
    {
        this (image, offsetX, offsetY, null);
    }

    public OffsetImage (BufferedImage image, int offsetX, int offsetY, RenderingHints hints)
    {
        this.minX = offsetX;
        this.minY = offsetY;
        this.image = image;
        this.hints = hints;
        String[] imagePropNames = image.getPropertyNames ();
        // With hints, the property list gains HINTS_OBSERVED unless the image already lists it:
        // image names {"a"} become {"a", HINTS_OBSERVED}, and a null list becomes
        // {HINTS_OBSERVED}; without hints, the array the image returned is kept as is.
        if (this.hints != null)
        {
            boolean hintsPresent = false;

            if (imagePropNames != null)
            {
                for (int i = 0, len = imagePropNames.length; i < len; i++)
                {
                    if (HINTS_OBSERVED.equals (imagePropNames [i]))
                    {
                        hintsPresent = true;
                        break;
                    }
                }
            }
            if (!hintsPresent)
            {
                this.names = new String [1 + (imagePropNames != null ? imagePropNames.length : 0)];
                if (imagePropNames != null)
                    for (int i = 0; i < imagePropNames.length; i++)
                        this.names [i] = imagePropNames [i];
                this.names [this.names.length - 1] = HINTS_OBSERVED;
            }
            else
                this.names = imagePropNames;
        }
        else
            this.names = imagePropNames;

    }

    private OffsetImage ()
        {}

    public Vector getSources ()
    {
        Vector sources = new Vector (1);
        sources.add (image);
        return sources;
    }

    public Object getProperty (String name)
    {
        // HINTS_OBSERVED yields the hints, or Image.UndefinedProperty when none were given; any
        // other name is looked up on the wrapped image.
        return HINTS_OBSERVED.equals (name) ?
            hints != null ? (Object) hints : Image.UndefinedProperty :
            image.getProperty (name);
    }

    public String[] getPropertyNames ()
    {
        return names;
    }

    public ColorModel getColorModel ()
    {
        return image.getColorModel ();
    }

    public SampleModel getSampleModel ()
    {
        return image.getSampleModel ();
    }

    public int getWidth ()
    {
        return image.getWidth ();
    }

    public int getHeight ()
    {
        return image.getHeight ();
    }

    public int getMinX ()
    {
        return this.minX;
    }

    public int getMinY ()
    {
        return this.minY;
    }

    public int getNumXTiles ()
    {
        return image.getNumXTiles ();
    }

    public int getNumYTiles ()
    {
        return image.getNumYTiles ();
    }

    /**
     * Tile indices stay those of the wrapped image and only the grid offset moves, so tile (0, 0)
     * begins at (minX, minY).
     */
    public int getMinTileX ()
    {
        return 0;
    }

    public int getMinTileY ()
    {
        return 0;
    }

    public int getTileWidth ()
    {
        return image.getTileWidth ();
    }

    public int getTileHeight ()
    {
        return image.getTileHeight ();
    }

    public int getTileGridXOffset ()
    {
        return this.minX;
    }

    public int getTileGridYOffset ()
    {
        return this.minY;
    }

    public Raster getTile (int tileX, int tileY)
    {
        Raster tile = this.image.getTile (tileX, tileY);
        // The translated child uses the image tile's data and only changes its origin.
        return tile.createTranslatedChild (this.minX, this.minY);
    }

    public Raster getData ()
    {
        Raster tile = this.image.getData ();
        return tile.createTranslatedChild (this.minX, this.minY);
    }

    public Raster getData (Rectangle rect)
    {
        // Maps the request into image coordinates: with minX 10 and rect.x 15, column 5 of the
        // image is read, and the result is placed back at x 15.
        Rectangle translatedRect = new Rectangle (rect.x - this.minX, rect.y - this.minY,
                rect.width, rect.height);
        Raster tile = this.image.getData (translatedRect);
        return tile.createTranslatedChild (rect.x, rect.y);
    }

    public WritableRaster copyData (WritableRaster raster)
    {
        // With no target, a fresh copy of the whole image is made and its origin is moved to
        // (minX, minY).
        if (raster == null)
            return this.image.copyData (null).createWritableTranslatedChild (this.minX, this.minY);
        // The caller's raster is viewed shifted by the offset, so the image writes into it in its
        // own coordinates; a raster at (10, 10) with offset (10, 10) is seen at (0, 0), and the
        // passed raster is returned filled.
        this.image.copyData (raster.createWritableTranslatedChild (raster.getMinX () - this.minX, raster.getMinY () - this.minY));
        return raster;
    }


    BufferedImage image;
    private int minX;
    private int minY;
    RenderingHints hints;
    private String[] names;
}
