package com.aspose.metafiles.obfuscated;

import java.awt.Rectangle;

/**
 * The 22-byte placeable header that may precede a WMF's META_HEADER.
 */
public final class PlaceableHeader
{
    /** Reads the header, starting at its key, and returns its size. */
    int read(byte[] b, int off)
    {
        // Skips the key and handle; the bounding box is four int16 values from byte 6.
        boundingBox = LittleEndian.readRect16(b, off + 6);
        // Unsigned read: 0xFFFF gives 65535, not -1.
        unitsPerInch = LittleEndian.readUInt16(b, off + 14);
        // The reserved and checksum bytes are not read but are counted in the 22.
        return 22;
    }

    /** The bounding box in metafile units. */
    public Rectangle boundingBox;
    /** Metafile units per inch. */
    public int unitsPerInch;
}
