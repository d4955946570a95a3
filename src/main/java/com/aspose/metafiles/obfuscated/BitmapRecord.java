/*
 * Decodes one WMF bitmap-transfer record into a raster operation, a source rectangle, a
 * destination point and a packed DIB, then plays it by asking the renderer to draw that image
 * raster before the base class finishes the record.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapRecord extends WmfRecord
{
    public void read (byte[] data, int offset, int length) throws MetafilesException, IOException
    {
        rop = LittleEndian.readInt32 (data, offset);
        offset += 4;
        short top = LittleEndian.readInt16 (data, offset);
        offset += 2;
        short left = LittleEndian.readInt16 (data, offset);
        offset += 2;
        // When the record length is exactly 18, a 16-bit word between left and bottom is skipped
        // and never used.
        if (length == 18)
            offset += 2;
        short bottom = LittleEndian.readInt16 (data, offset);
        offset += 2;
        short right = LittleEndian.readInt16 (data, offset);
        offset += 2;
        short yDst = LittleEndian.readInt16 (data, offset);
        offset += 2;
        short xDst = LittleEndian.readInt16 (data, offset);
        offset += 2;
        // Rectangle takes x, y, width and height, so right and bottom serve as the extent, not as
        // far edges.
        bounds = new Rectangle (left, top, right, bottom);
        position = new Point (xDst, yDst);
        image = new DibImage ();
        // WmfReader starts offset at 0, so length - offset is the number of bytes left after the
        // fixed fields.
        image.loadPacked (data, offset, length - offset, false);
    }

    public short recordFunction ()
    {
        // Matches the 0x0940 case that WmfReader maps to this class.
        return (short)0x0940;
    }

    protected int parameterSize ()
    {
        // The 16 bytes are the 32-bit operation code plus six 16-bit fields.
        return 16 + image.size;
    }

    public void writeTo (byte[] buffer, int index)
        {}

    public void play (MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        // The destination takes the source extent, so the image is copied unscaled to position.
        renderer.drawImageRaster (rop, image.image, new Rectangle (position, bounds.getSize ()), bounds);
        super.play (renderer, metafile, index);
    }

    int rop;
    Rectangle bounds;
    Point position;
    public DibImage image;

    BitmapRecord ()
        {}
}
