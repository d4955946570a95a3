package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapRecord extends WmfRecord
{
    public void do__5 (byte[] data, int offset, int length) throws MetafilesException, IOException
    {
        handle = LittleEndian.int_ (data, offset);
        offset += 4;
        short top = LittleEndian.if_ (data, offset);
        offset += 2;
        short left = LittleEndian.if_ (data, offset);
        offset += 2;
        if (length == 18)
            offset += 2;
        short bottom = LittleEndian.if_ (data, offset);
        offset += 2;
        short right = LittleEndian.if_ (data, offset);
        offset += 2;
        short yDst = LittleEndian.if_ (data, offset);
        offset += 2;
        short xDst = LittleEndian.if_ (data, offset);
        offset += 2;
        bounds = new Rectangle (left, top, right, bottom);
        position = new Point (xDst, yDst);
        image = new DibImage ();
        image.loadPacked (data, offset, length - offset, false);
    }

    public short do__3 ()
    {
        return (short)0x0940;
    }

    protected int if_ ()
    {
        return 16 + image.size;
    }

    public void do__2 (byte[] buffer, int index)
        {}

    public void do__4 (MetafileRenderer reader, WmfMetafile metafile, int shift) throws MetafilesException
    {
        reader.drawImageRaster (handle, image.image, new Rectangle (position, bounds.getSize ()), bounds);
        super.do__4 (reader, metafile, shift);
    }

    int handle;
    Rectangle bounds;
    Point position;
    public DibImage image;

    BitmapRecord ()
        {}
}
