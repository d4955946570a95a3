/*
 * Reads one POINTL into point; the two declared fields keep payloadSize at 8 bytes.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Point;

/**
 * EMF record of one POINTL.
 */
abstract class PointRecord extends FieldsRecord
{
    PointRecord()
    {
        super(2);
    }

    public void read(byte[] data, int pos, int size)
    {
        point = LittleEndian.readPointL(data, pos);
    }

    public Point point;
}
