package com.aspose.metafiles.obfuscated;

/**
 * METAFILEPICT of 16-bit values (8 bytes).
 */
final class MetafilePict16 extends MetafilePict
{
    int read(byte[] b, int off)
    {
        do__2 = LittleEndian.readInt16(b, off);
        if_ = LittleEndian.readInt16(b, off + 2);
        for_ = LittleEndian.readInt16(b, off + 4);
        return 8;
    }
}
