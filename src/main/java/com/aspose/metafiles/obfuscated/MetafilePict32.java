package com.aspose.metafiles.obfuscated;

/**
 * METAFILEPICT of 32-bit values (16 bytes).
 */
final class MetafilePict32 extends MetafilePict
{
    int do__2(byte[] b, int off)
    {
        do__2 = LittleEndian.int_(b, off);
        if_ = LittleEndian.int_(b, off + 4);
        for_ = LittleEndian.int_(b, off + 8);
        return 16;
    }
}
