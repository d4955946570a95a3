/*
 * Reads a record whose payload is a single COLORREF into color, replacing the inherited field
 * reading; subclasses decide how it is applied.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Color;

/**
 * EMF record of one COLORREF.
 */
abstract class ColorRecord extends FieldsRecord
{
    ColorRecord()
    {
        super(1);
    }

    public void read(byte[] data, int pos, int size)
    {
        color = LittleEndian.readColorRef(data, pos);
    }

    public Color color;
}
