package com.aspose.metafiles.obfuscated;

/**
 * EMF LogBrush: style, colour and hatch (12 bytes).
 */
final class EmfLogBrush extends BrushInfo
{
    int do__2(byte[] b, int off)
    {
        kind = LittleEndian.int_(b, off);
        color = LittleEndian.this_(b, off + 4);
        pattern = LittleEndian.int_(b, off + 8);
        return 12;
    }

    int do__3()
    {
        return 12;
    }
}
