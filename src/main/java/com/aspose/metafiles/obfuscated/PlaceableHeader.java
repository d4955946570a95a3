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
        for_ = LittleEndian.readRect16(b, off + 6);
        try_ = LittleEndian.readUInt16(b, off + 14);
        return 22;
    }

    /** The bounding box in metafile units. */
    public Rectangle for_;
    /** Metafile units per inch. */
    public int try_;
}
