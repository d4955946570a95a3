package com.aspose.metafiles.obfuscated;

/**
 * EMF record of one 32-bit value (a mode, flags or a handle).
 */
abstract class IntRecord extends FieldsRecord
{
    IntRecord()
    {
        super(1);
    }

    public void read(byte[] data, int pos, int size)
    {
        // The value goes to value, not fields[0]; payloadSize stays 4.
        value = LittleEndian.readInt32(data, pos);
    }

    public int value;
}
