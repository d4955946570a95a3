package com.aspose.metafiles.obfuscated;

/**
 * META_HEADER, the 18-byte header of every WMF.
 */
public final class WmfHeader
{
    /** Reads the header and returns its size. */
    int do__2(byte[] b, int off)
    {
        do__2 = W.for_(b, off);
        if_ = W.for_(b, off + 2);
        for_ = W.for_(b, off + 4);
        int_ = W.int_(b, off + 6);
        new_ = W.for_(b, off + 10);
        try_ = W.int_(b, off + 12);
        byte_ = W.for_(b, off + 16);
        return 18;
    }

    /** Type, HeaderSize (words), Version, Size (words), NumberOfObjects, MaxRecord, NumberOfMembers. */
    public int do__2, if_, for_, int_, new_, try_, byte_;
}
