package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.io.IOException;

public final class PaletteImageRecord extends MetafileRecord
{
    public void do__4 (byte[] data, int offset, int length) throws MetafilesException, IOException
    {
        int base = offset - 8;
        rop = W.int_ (data, offset);
        offset += 4;
        int bmiOffset = W.int_ (data, offset);
        offset += 4;
        int bmiLength = W.int_ (data, offset);
        offset += 4;
        int dataOffset = W.int_ (data, offset);
        offset += 4;
        int dataLength = W.int_ (data, offset);
        offset += 4;
        bkColor = W.int_ (data, offset);
        offset += 4;
        usage = W.int_ (data, offset);
        offset += 4;
        palette = new aZ ();
        offset += palette.do__2 (data, offset);
        int count = W.int_ (data, offset);
        offset += 4;
        if (count < 0 || count > (data.length - offset) / 4)
            throw new MetafilesException ("File broken.");
        this.entries = new int [count];
        for (int i = 0; i < count; i++)
        {
            this.entries [i] = W.int_ (data, offset);
            offset += 4;
        }
        if (bmiOffset > 0)
        {
            bitmap = new DibImage ();
            bitmap.do__2 (data, base + bmiOffset, bmiLength, base + dataOffset, dataLength);
        }
    }

    public int if_ ()
    {
        return 0x005f;
    }

    protected int do__5 ()
    {
        return 32
            + (palette != null ? palette.do__3 () : 0)
            + (entries != null ? this.entries.length * 4 : 0)
            + (bitmap != null ? bitmap.do__5 () : 0);
    }

    public void do__2 (byte[] buffer, int index)
        {}

    public void do__3 (MetafileRenderer reader, EmfMetafile metafile, int shift) throws MetafilesException
    {
        MetaPen info = new MetaPen (bkColor, usage, palette, entries, bitmap);
        reader.do__24 (rop, info);
        super.do__3 (reader, metafile, shift);
    }

    int rop;
    int bkColor;
    int usage;
    aZ palette;
    int[] entries;
    public DibImage bitmap;

    PaletteImageRecord ()
        {}
}
