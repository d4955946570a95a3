package com.aspose.metafiles.obfuscated;

/**
 * EMF LogFont: 92 bytes, face name in UTF-16LE.
 */
final class EmfLogFont extends LogFont
{
    int read(byte[] b, int off)
    {
        if_ = LittleEndian.readInt32(b, off);
        for_ = LittleEndian.readInt32(b, off + 4);
        int_ = LittleEndian.readInt32(b, off + 8);
        new_ = LittleEndian.readInt32(b, off + 12);
        try_ = LittleEndian.readInt32(b, off + 16);
        byte_ = b[off + 20];
        case_ = b[off + 21];
        char_ = b[off + 22];
        else_ = b[off + 23];
        goto_ = b[off + 24];
        long_ = b[off + 25];
        this_ = b[off + 26];
        void_ = b[off + 27];
        StringBuilder face = new StringBuilder();
        for (int i = off + 28; i < off + 92 && LittleEndian.readChar16(b, i) != 0; i += 2)
            face.append(LittleEndian.readChar16(b, i));
        break_ = face.toString();
        return 92;
    }

    int size()
    {
        return 92;
    }
}
