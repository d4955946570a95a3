/*
 * Reads a palette handle and a variable-length LogPalette, then on playback stores the palette
 * object itself under that handle.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_CREATEPALETTE (49): ihPal and a LogPalette, kept in its handle slot. */
final class EmfCreatePaletteRecord extends FieldsRecord
{
    EmfCreatePaletteRecord() { super(1); }
    public int recordType() { return EMR_CREATEPALETTE; }
    /**
     * The size depends on the palette's entry count, so it is asked of the palette after reading.
     */
    protected int payloadSize() { return palette.size(); }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // The LogPalette begins after the 4-byte ihPal.
        palette.read(data, pos + 4);
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        // The same palette instance is stored each time the record is applied.
        r.setGdiObject(fields[0], palette);
    }

    final LogPalette palette = new LogPalette();
}
