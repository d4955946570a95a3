/*
 * Reads the fixed 92-byte EMF LogFont: five 32-bit values, eight single bytes, then a UTF-16LE
 * face name, always reporting 92 bytes.
 */
package com.aspose.metafiles.obfuscated;

/**
 * EMF LogFont: 92 bytes, face name in UTF-16LE.
 */
final class EmfLogFont extends LogFont
{
    int read(byte[] b, int off)
    {
        lfHeight = LittleEndian.readInt32(b, off);
        lfWidth = LittleEndian.readInt32(b, off + 4);
        lfEscapement = LittleEndian.readInt32(b, off + 8);
        lfOrientation = LittleEndian.readInt32(b, off + 12);
        lfWeight = LittleEndian.readInt32(b, off + 16);
        // Offsets 20 to 27 hold single-byte fields, read directly from the array.
        lfItalic = b[off + 20];
        lfUnderline = b[off + 21];
        lfStrikeOut = b[off + 22];
        lfCharSet = b[off + 23];
        lfOutPrecision = b[off + 24];
        lfClipPrecision = b[off + 25];
        lfQuality = b[off + 26];
        lfPitchAndFamily = b[off + 27];
        StringBuilder face = new StringBuilder();
        // The face name fills bytes 28 to 91, at most 32 UTF-16 units; reading stops at the first
        // zero unit, so "Arial" followed by a zero yields five characters.
        for (int i = off + 28; i < off + 92 && LittleEndian.readChar16(b, i) != 0; i += 2)
            face.append(LittleEndian.readChar16(b, i));
        lfFaceName = face.toString();
        return 92;
    }

    int size()
    {
        return 92;
    }
}
