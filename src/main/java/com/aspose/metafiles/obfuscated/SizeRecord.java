/*
 * Reads an EMF record whose payload is one SIZEL, two 32-bit values, into the Dimension extent.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Dimension;

/**
 * EMF record of one SIZEL.
 */
abstract class SizeRecord extends FieldsRecord
{
    SizeRecord()
    {
        super(2);
    }

    public void read(byte[] data, int pos, int size)
    {
        extent = LittleEndian.readSizeL(data, pos);
    }

    public Dimension extent;
}
