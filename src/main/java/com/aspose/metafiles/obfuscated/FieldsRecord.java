package com.aspose.metafiles.obfuscated;

/**
 * EMF record of a fixed number of 32-bit fields, kept in {@code fields}; records without data have none.
 */
abstract class FieldsRecord extends MetafileRecord
{
    FieldsRecord(int count)
    {
        fields = new int[count];
    }

    public void read(byte[] data, int pos, int size)
    {
        // Reads fields.length int32 values from pos at 4-byte steps, whatever size says.
        for (int i = 0; i < fields.length; i++)
            fields[i] = LittleEndian.readInt32(data, pos + 4 * i);
    }

    protected int payloadSize()
    {
        // A count of 3 gives 12 bytes; subclasses with trailing data override this.
        return 4 * fields.length;
    }

    public void readTail(byte[] data, int size)
    {
    }

    int[] fields;
}
