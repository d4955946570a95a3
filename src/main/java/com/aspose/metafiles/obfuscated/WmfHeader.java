package com.aspose.metafiles.obfuscated;

/**
 * META_HEADER, the 18-byte header of every WMF.
 */
public final class WmfHeader
{
    /** Reads the header and returns its size. */
    int read(byte[] b, int off)
    {
        type = LittleEndian.readUInt16(b, off);
        headerSize = LittleEndian.readUInt16(b, off + 2);
        version = LittleEndian.readUInt16(b, off + 4);
        // Size and MaxRecord are 32-bit; the rest are 16-bit, 18 bytes in all.
        sizeInWords = LittleEndian.readInt32(b, off + 6);
        numberOfObjects = LittleEndian.readUInt16(b, off + 10);
        maxRecord = LittleEndian.readInt32(b, off + 12);
        numberOfMembers = LittleEndian.readUInt16(b, off + 16);
        // This is always 18, whatever headerSize holds.
        return 18;
    }

    /** Type, HeaderSize (words), Version, Size (words), NumberOfObjects, MaxRecord, NumberOfMembers. */
    public int type, headerSize, version, sizeInWords, numberOfObjects, maxRecord, numberOfMembers;
}
