package com.aspose.metafiles.obfuscated;

import java.util.Arrays;

/** EMR_GDICOMMENT (70): the comment's data, kept for the metafile's comments; not drawn. */
public final class EmfGdiCommentRecord extends MetafileRecord
{
    public void read(byte[] data, int pos, int size)
    {
        // The first 4 bytes give the data length, and the copy starts after them.
        this.data = Arrays.copyOfRange(data, pos + 4, pos + 4 + LittleEndian.readInt32(data, pos));
    }

    public int recordType() { return EMR_GDICOMMENT; }
    /**
     * Rounded up to 4 bytes. For example, 5 data bytes give 12.
     */
    protected int payloadSize() { return (4 + data.length + 3) & ~3; }
    /**
     * Empty, because read already took everything it needs.
     */
    public void readTail(byte[] data, int size) {}

    byte[] data;
}
