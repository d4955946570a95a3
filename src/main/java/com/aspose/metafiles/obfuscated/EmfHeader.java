/*
 * Parses the fixed 80-byte part of an EMF header record, rejecting short data and a wrong
 * signature, and keeps its bounds, counts and device sizes in public fields. apply then prepares
 * the renderer: a GDI object table sized by the handle count, a window and viewport equal to the
 * device size, and a pixels-per-millimetre resolution, before the base class finishes the record.
 * read must run before apply, because apply dereferences deviceSize and millimeterSize.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

public class EmfHeader extends MetafileRecord
{
    public void read (byte[] data, int offset, int length) throws MetafilesException, IOException
    {
        // The fields read below take exactly 80 bytes, so shorter data cannot hold them.
        if (length < 80)
            throw new MetafilesException ("This is not EMF file");
        bounds = LittleEndian.readRectL (data, offset);
        offset += 16;
        frame = LittleEndian.readRectL (data, offset);
        offset += 16;
        int signature = LittleEndian.readInt32 (data, offset);
        offset += 4;
        // The signature sits at byte 32, after the two 16-byte rectangles, and must equal the
        // fixed EMF signature value.
        if (signature != 0x464d4520)
            throw new MetafilesException ("This is not EMF file");
        version = LittleEndian.readInt32 (data, offset);
        offset += 4;
        fileSize = LittleEndian.readInt32 (data, offset);
        offset += 4;
        recordCount = LittleEndian.readInt32 (data, offset);
        offset += 4;
        // Only the 16-bit handle count is kept; the step of 4 also passes the 16-bit reserved word
        // after it.
        handles = LittleEndian.readInt16 (data, offset);
        offset += 4; // handles and reserved
        descriptionCount = LittleEndian.readInt32 (data, offset);
        offset += 4;
        descriptionOffset = LittleEndian.readInt32 (data, offset);
        offset += 4;
        paletteEntries = LittleEndian.readInt32 (data, offset);
        offset += 4;
        deviceSize = LittleEndian.readSizeL (data, offset);
        offset += 8;
        millimeterSize = LittleEndian.readSizeL (data, offset);
        offset += 8;
        // Built from MetafileRenderer.unscramble over table entries and fixed text, not from the
        // descriptionCount and descriptionOffset read above.
        description = new String [3];
        description [0] = MetafileRenderer.unscramble (MetafileRenderer.ENCODED_TABLES [0]);
        description [1] = MetafileRenderer.unscramble (MetafileRenderer.ENCODED_TABLES [1])
            + "Aspose.Metafiles for Java" + MetafileRenderer.unscramble (MetafileRenderer.ENCODED_TABLES [2]) + "1.7.0.0" + MetafileRenderer.unscramble (MetafileRenderer.ENCODED_TABLES [3]);
        description [2] = MetafileRenderer.unscramble (MetafileRenderer.ENCODED_TABLES [4]) + MetafileRenderer.BUILD_YEAR + MetafileRenderer.unscramble (MetafileRenderer.ENCODED_TABLES [5]);
    }

    public int recordType ()
    {
        return EMR_HEADER;
    }

    protected int payloadSize ()
    {
        // Equals the 80 bytes consumed by read.
        return 80;
    }

    public void readTail (byte[] buffer, int index)
        {}

    public void apply (MetafileRenderer renderer, EmfMetafile metafile, int index) throws MetafilesException
    {
        // Each handle index gets one slot, and every slot starts as null.
        renderer.gdiObjects = new Object [handles];

        // The viewport starts at the device size in pixels, and the window is a separate copy, so
        // a later change to one does not alter the other.
        renderer.state.viewportRect = new Rectangle (0, 0, deviceSize.width, deviceSize.height);
        renderer.state.windowRect = (Rectangle)renderer.state.viewportRect.clone ();
        // Pixels per millimetre: 1024 by 768 pixels over 320 by 240 millimetres gives 3.2 on both
        // axes, and getWidth returns a double, so the quotient is not truncated.
        renderer.resolutionX = deviceSize.getWidth () / millimeterSize.getWidth ();
        renderer.resolutionY = deviceSize.getHeight () / millimeterSize.getHeight ();
        renderer.deviceSize = deviceSize;
        renderer.deviceSizeMillimeters = millimeterSize;

        super.apply (renderer, metafile, index);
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
