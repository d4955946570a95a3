/*
 * Reads an EMF extended-pen record, made up of a handle index, style, width, log brush, style
 * entries and an optional DIB. On apply it stores a MetaPen built from these in the renderer's GDI
 * object slot ihPen, then lets the base class finish the record.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.io.IOException;

public final class PaletteImageRecord extends MetafileRecord
{
    public void read (byte[] data, int offset, int length) throws MetafilesException, IOException
    {
        // The DIB offsets are counted from the record start, which lies 8 bytes before the payload
        // offset passed in.
        int base = offset - 8;
        ihPen = LittleEndian.readInt32 (data, offset);
        offset += 4;
        int bmiOffset = LittleEndian.readInt32 (data, offset);
        offset += 4;
        int bmiLength = LittleEndian.readInt32 (data, offset);
        offset += 4;
        int dataOffset = LittleEndian.readInt32 (data, offset);
        offset += 4;
        int dataLength = LittleEndian.readInt32 (data, offset);
        offset += 4;
        penStyle = LittleEndian.readInt32 (data, offset);
        offset += 4;
        penWidth = LittleEndian.readInt32 (data, offset);
        offset += 4;
        logBrush = new EmfLogBrush ();
        offset += logBrush.read (data, offset);
        int count = LittleEndian.readInt32 (data, offset);
        offset += 4;
        // Each entry needs 4 bytes, so count is capped by the bytes left: 100 bytes with offset 60
        // allow at most 10, and a negative or larger count is rejected before the array is
        // allocated.
        if (count < 0 || count > (data.length - offset) / 4)
            throw new MetafilesException ("File broken.");
        this.styleEntries = new int [count];
        for (int i = 0; i < count; i++)
        {
            this.styleEntries [i] = LittleEndian.readInt32 (data, offset);
            offset += 4;
        }
        // A zero or negative offset means no bitmap is loaded, and bitmap stays null.
        if (bmiOffset > 0)
        {
            bitmap = new DibImage ();
            bitmap.loadDib (data, base + bmiOffset, bmiLength, base + dataOffset, dataLength);
        }
    }

    public int recordType ()
    {
        return EMR_EXTCREATEPEN;
    }

    protected int payloadSize ()
    {
        // The 32 bytes are the seven leading 32-bit fields plus the entry count; the rest depends
        // on what read filled in.
        return 32
            + (logBrush != null ? logBrush.size () : 0)
            + (styleEntries != null ? this.styleEntries.length * 4 : 0)
            + (bitmap != null ? bitmap.getSize () : 0);
    }

    public void readTail (byte[] buffer, int index)
        {}

    public void apply (MetafileRenderer renderer, EmfMetafile metafile, int index) throws MetafilesException
    {
        MetaPen info = new MetaPen (penStyle, penWidth, logBrush, styleEntries, bitmap);
        renderer.setGdiObject (ihPen, info);
        super.apply (renderer, metafile, index);
    }

    int ihPen;
    int penStyle;
    int penWidth;
    EmfLogBrush logBrush;
    int[] styleEntries;
    public DibImage bitmap;

    PaletteImageRecord ()
        {}
}
