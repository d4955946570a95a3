/*
 * Reads a 16-byte RECTL, a 32-bit count, then that many points of 4 bytes (POINTS) or 8 bytes
 * (POINTL). The count is checked against the buffer before the array is allocated.
 */
package com.aspose.metafiles.obfuscated;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * EMF record of bounds and a point array: POINTL, or POINTS in the 16-bit forms.
 */
abstract class PointsRecord extends MetafileRecord
{
    PointsRecord(boolean small)
    {
        pointSize = small ? 4 : 8;
    }

    public void read(byte[] data, int pos, int size) throws IOException
    {
        bounds = LittleEndian.readRectL(data, pos);
        int n = LittleEndian.readInt32(data, pos + 16);
        // The check uses the whole buffer, not size. With 100 bytes after the 20-byte head and
        // POINTL, at most 100 / 8 = 12 points fit.
        if (n < 0 || n > (data.length - pos - 20) / pointSize)
            throw new IOException("Can't read points");
        points = new Point[n];
        for (int i = 0, q = pos + 20; i < n; i++, q += pointSize)
            points[i] = pointSize == 4 ? LittleEndian.readPointS(data, q) : LittleEndian.readPointL(data, q);
    }

    protected int payloadSize()
    {
        // For 3 POINTS this gives 20 + 3 * 4 = 32 bytes.
        return 20 + points.length * pointSize;
    }

    public void readTail(byte[] data, int size)
    {
    }

    final int pointSize;
    Rectangle bounds;
    Point[] points;
}
