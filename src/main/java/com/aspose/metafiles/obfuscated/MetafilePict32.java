package com.aspose.metafiles.obfuscated;

/**
 * METAFILEPICT of 32-bit values (16 bytes).
 */
final class MetafilePict32 extends MetafilePict
{
    int read(byte[] b, int off)
    {
        do__2 = LittleEndian.readInt32(b, off);
        if_ = LittleEndian.readInt32(b, off + 4);
        for_ = LittleEndian.readInt32(b, off + 8);
        return 16;
    }
}
