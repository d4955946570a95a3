/*
 * Reads the mode and extents as signed 16-bit values at offsets 0, 2 and 4, and returns 8.
 */
package com.aspose.metafiles.obfuscated;

/**
 * METAFILEPICT of 16-bit values (8 bytes).
 */
final class MetafilePict16 extends MetafilePict
{
    int read(byte[] b, int off)
    {
        mappingMode = LittleEndian.readInt16(b, off);
        xExt = LittleEndian.readInt16(b, off + 2);
        yExt = LittleEndian.readInt16(b, off + 4);
        return 8;
    }
}
