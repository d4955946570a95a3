package com.aspose.metafiles.obfuscated;

/**
 * Font of EMR_EXTCREATEFONTINDIRECTW: a LogFont, LogFontPanose or LogFontExDv, told apart by the
 * bytes left in the record; all begin with the LogFont.
 */
final class EmfExtLogFont
{
    /** Reads the font and returns its size. */
    int read(byte[] src, int pos)
    {
        // Counts to the end of the array, so the array must end where the record ends.
        int left = src.length - pos;
        // 320 to 355 bytes left is a LogFontPanose, whose header is the LogFont.
        if (left >= 320 && left < 356)
        {
            NamedFontEntry panose = new NamedFontEntry();
            panose.read(src, pos);
            logFont = panose.header;
            return size = 320;
        }
        // Below 320 bytes this is a plain 92-byte LogFont. At 356 or more, for example, 2 axes
        // give 364.
        logFont = new EmfLogFont();
        logFont.read(src, pos);
        // LogFontExDv: LogFontEx (348 bytes), then signature, axis count and the axis values.
        return size = left >= 356 ? 356 + 4 * LittleEndian.readInt32(src, pos + 352) : 92;
    }

    int size()
    {
        return size;
    }

    /** The LogFont. */
    LogFont logFont;
    private int size;
}
