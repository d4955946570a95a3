/*
 * Reads the mode and extents as 32-bit values at offsets 0, 4 and 8, and returns 16 as the
 * consumed size.
 */
package com.aspose.metafiles.obfuscated;

/**
 * METAFILEPICT of 32-bit values (16 bytes).
 */
final class MetafilePict32 extends MetafilePict
{
    int read(byte[] b, int off)
    {
        mappingMode = LittleEndian.readInt32(b, off);
        xExt = LittleEndian.readInt32(b, off + 4);
        yExt = LittleEndian.readInt32(b, off + 8);
        return 16;
    }
}
