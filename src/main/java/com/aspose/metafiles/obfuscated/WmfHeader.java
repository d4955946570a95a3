package com.aspose.metafiles.obfuscated;

/**
 * META_HEADER, the 18-byte header of every WMF.
 */
public final class WmfHeader
{
    /** Reads the header and returns its size. */
    int read(byte[] b, int off)
    {
        do__2 = LittleEndian.readUInt16(b, off);
        if_ = LittleEndian.readUInt16(b, off + 2);
        for_ = LittleEndian.readUInt16(b, off + 4);
        int_ = LittleEndian.readInt32(b, off + 6);
        new_ = LittleEndian.readUInt16(b, off + 10);
        try_ = LittleEndian.readInt32(b, off + 12);
        byte_ = LittleEndian.readUInt16(b, off + 16);
        return 18;
    }

    /** Type, HeaderSize (words), Version, Size (words), NumberOfObjects, MaxRecord, NumberOfMembers. */
    public int do__2, if_, for_, int_, new_, try_, byte_;
}
