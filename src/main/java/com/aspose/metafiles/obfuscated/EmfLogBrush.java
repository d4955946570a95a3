/*
 * Reads style, COLORREF and hatch as three consecutive little-endian 32-bit values into the brush
 * fields, always reporting the fixed 12-byte size.
 */
package com.aspose.metafiles.obfuscated;

/**
 * EMF LogBrush: style, colour and hatch (12 bytes).
 */
final class EmfLogBrush extends BrushInfo
{
    int read(byte[] b, int off)
    {
        kind = LittleEndian.readInt32(b, off);
        color = LittleEndian.readColorRef(b, off + 4);
        pattern = LittleEndian.readInt32(b, off + 8);
        return 12;
    }

    int size()
    {
        return 12;
    }
}
