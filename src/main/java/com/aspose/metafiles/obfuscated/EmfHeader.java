package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

public class EmfHeader extends MetafileRecord
{
    public void do__4 (byte[] data, int offset, int length) throws MetafilesException, IOException
    {
        if (length < 80)
            throw new MetafilesException ("This is not EMF file");
        bounds = W.try_ (data, offset);
        offset += 16;
        frame = W.try_ (data, offset);
        offset += 16;
        int signature = W.int_ (data, offset);
        offset += 4;
        if (signature != 0x464d4520)
            throw new MetafilesException ("This is not EMF file");
        version = W.int_ (data, offset);
        offset += 4;
        fileSize = W.int_ (data, offset);
        offset += 4;
        recordCount = W.int_ (data, offset);
        offset += 4;
        handles = W.if_ (data, offset);
        offset += 4; // handles and reserved
        descriptionCount = W.int_ (data, offset);
        offset += 4;
        descriptionOffset = W.int_ (data, offset);
        offset += 4;
        paletteEntries = W.int_ (data, offset);
        offset += 4;
        deviceSize = W.else_ (data, offset);
        offset += 8;
        millimeterSize = W.else_ (data, offset);
        offset += 8;
        description = new String [3];
        description [0] = MetafileRenderer.do__29 (MetafileRenderer.interface_ [0]);
        description [1] = MetafileRenderer.do__29 (MetafileRenderer.interface_ [1])
            + "Aspose.Metafiles for Java" + MetafileRenderer.do__29 (MetafileRenderer.interface_ [2]) + "1.7.0.0" + MetafileRenderer.do__29 (MetafileRenderer.interface_ [3]);
        description [2] = MetafileRenderer.do__29 (MetafileRenderer.interface_ [4]) + MetafileRenderer.volatile_ + MetafileRenderer.do__29 (MetafileRenderer.interface_ [5]);
    }

    public int if_ ()
    {
        return 1;
    }

    protected int do__5 ()
    {
        return 80;
    }

    public void do__2 (byte[] buffer, int index)
        {}

    public void do__3 (MetafileRenderer reader, EmfMetafile metafile, int shift) throws MetafilesException
    {
        reader.while_ = new Object [handles];

        reader.float_.implements_ = new Rectangle (0, 0, deviceSize.width, deviceSize.height);
        reader.float_.transient_ = (Rectangle)reader.float_.implements_.clone ();
        reader.extends_ = deviceSize.getWidth () / millimeterSize.getWidth ();
        reader.finally_ = deviceSize.getHeight () / millimeterSize.getHeight ();
        reader.private_ = deviceSize;
        reader.abstract_ = millimeterSize;

        super.do__3 (reader, metafile, shift);
    }

    public Rectangle bounds;
    public Rectangle frame;
    public int version;
    public int fileSize;
    public int recordCount;
    public short handles;
    public int descriptionCount;
    public int descriptionOffset;
    public int paletteEntries;
    public Dimension deviceSize;
    public Dimension millimeterSize;
    String[] description;

    EmfHeader ()
        {}
}
