package com.aspose.metafiles.obfuscated;

/**
 * EMF record of a fixed number of 32-bit fields, kept in {@code v}; records without data have none.
 */
abstract class FieldsRecord extends MetafileRecord
{
    FieldsRecord(int count)
    {
        v = new int[count];
    }

    public void read(byte[] data, int pos, int size)
    {
        for (int i = 0; i < v.length; i++)
            v[i] = LittleEndian.readInt32(data, pos + 4 * i);
    }

    protected int payloadSize()
    {
        return 4 * v.length;
    }

    public void readTail(byte[] data, int size)
    {
    }

    int[] v;
}
