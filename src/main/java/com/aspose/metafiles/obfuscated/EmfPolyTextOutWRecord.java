/*
 * Parses a block of text runs that share one graphics mode and one x and y scale, and hands them
 * to the renderer in a single drawTextRuns call. unicode() decides how each TextData reads and
 * sizes its text. EmfPolyTextOutARecord overrides it to return false and reuses everything else.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_POLYTEXTOUTW (97): bounds, graphics mode, x and y scales, count, then that many 40-byte EmrText in UTF-16. */
class EmfPolyTextOutWRecord extends MetafileRecord
{
    boolean unicode()
    {
        return true;
    }

    public void read(byte[] data, int pos, int size) throws MetafilesException
    {
        // The first 16 bytes after pos, the bounds, are skipped. The two scales are stored as IEEE
        // float bit patterns.
        graphicsMode = LittleEndian.readInt32(data, pos + 16);
        exScale = Float.intBitsToFloat(LittleEndian.readInt32(data, pos + 20));
        eyScale = Float.intBitsToFloat(LittleEndian.readInt32(data, pos + 24));
        int n = LittleEndian.readInt32(data, pos + 28);
        // Rejects a negative count, or one whose 40-byte entries would not fit in the data after
        // the 32-byte fixed part. For example, 120 bytes from pos 0 allow at most (120 - 32) / 40
        // = 2 runs.
        if (n < 0 || n > (data.length - pos - 32) / 40)
            throw new MetafilesException("Can't read PolyTextOut");
        textRuns = new TextData[n];
        for (int i = 0; i < n; i++)
            (textRuns[i] = new TextData()).read(data, pos + 32 + 40 * i, pos - 8, unicode());
    }

    public int recordType() { return EMR_POLYTEXTOUTW; }

    protected int payloadSize()
    {
        // The 32 fixed bytes plus each run's own size, which depends on the text encoding chosen
        // by unicode().
        int size = 32;
        for (TextData t : textRuns)
            size += t.size(unicode());
        return size;
    }

    public void readTail(byte[] data, int size) {}

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.drawTextRuns(textRuns, graphicsMode, exScale, eyScale);
    }

    public TextData[] textRuns;
    public int graphicsMode;
    public float exScale;
    public float eyScale;
}
