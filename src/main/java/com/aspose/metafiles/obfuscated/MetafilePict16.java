package com.aspose.metafiles.obfuscated;

/**
 * METAFILEPICT of 16-bit values (8 bytes).
 */
final class MetafilePict16 extends MetafilePict
{
    int do__2(byte[] b, int off)
    {
        do__2 = LittleEndian.if_(b, off);
        if_ = LittleEndian.if_(b, off + 2);
        for_ = LittleEndian.if_(b, off + 4);
        return 8;
    }
}
