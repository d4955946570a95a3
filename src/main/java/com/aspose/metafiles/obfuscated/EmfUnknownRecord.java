package com.aspose.metafiles.obfuscated;

/**
 * EMF record of a type the reader does not know: kept, not drawn.
 */
final class EmfUnknownRecord extends MetafileRecord
{
    /**
     * The type is kept so recordType reports the number read from the file.
     */
    EmfUnknownRecord(int type)
    {
        this.type = type;
    }

    public void read(byte[] data, int pos, int size)
    {
        // Only the size is kept; the payload bytes themselves are not stored.
        this.size = size;
    }

    public int recordType()
    {
        return type;
    }

    protected int payloadSize()
    {
        return size;
    }

    public void readTail(byte[] data, int size)
    {
    }

    private final int type;
    private int size;
}
