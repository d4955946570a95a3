/*
 * Reads a record made of a bounding rectangle, a polygon count, a total point count, one point
 * count per polygon, and then every point as an 8-byte pair. The result is an array of point
 * arrays. Counts are checked before anything is allocated, and inconsistent data ends the read
 * with an IOException. Subclasses supply recordType.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

abstract class PolyPolygonRecord extends MetafileRecord
{
    @Override
    public void read(byte[] buffer, int pos, int count)
            throws MetafilesException, IOException
    {
        this.bounds = LittleEndian.readRectL(buffer, pos);
        pos += 16;
        int pc = LittleEndian.readInt32(buffer, pos);
        pos += 4;
        this.pointCount = LittleEndian.readInt32(buffer, pos);
        pos += 4;
        // Available room is measured to the end of the whole buffer, not from the count argument.
        // The products are computed as long so that huge counts cannot wrap around and pass the
        // check.
        long available = (long) buffer.length - pos;
        if (pc < 0 || this.pointCount < 0
                || (long) pc * 4 + (long) this.pointCount * 8 > available)
            throw new IOException("Can't read PolyPoly");
        this.polygons = new Point[pc][];
        int allPts = 0;
        for (int i = 0; i < pc; ++i)
        {
            int pp = LittleEndian.readInt32(buffer, pos);
            pos += 4;
            // Comparing against the points not yet claimed keeps the running total from ever
            // exceeding pointCount.
            if (pp < 0 || pp > this.pointCount - allPts)
                throw new IOException("Can't read PolyPoly");
            this.polygons[i] = new Point[pp];
            allPts += pp;
        }
        // Example: counts of 3 and 4 with pointCount 7 pass, while counts of 3 and 3 with
        // pointCount 7 fail here.
        if (allPts != this.pointCount)
            throw new IOException("Can't read PolyPoly");
        for (int i = 0; i < this.polygons.length; ++i)
        {
            for (int j = 0; j < this.polygons[i].length; ++j, pos += 8)
                this.polygons[i][j] = LittleEndian.readPointL(buffer, pos);
        }
    }

    @Override
    protected int payloadSize()
    {
        // The six 4-byte words are the four bounds values and the two counts. Example: polygons of
        // 3 and 4 points give (6+2)*4 + 7*8 = 88.
        return (6 + (this.polygons != null ? this.polygons.length : 0)) * 4 + this.pointCount * 8;
    }

    @Override
    public void readTail(byte[] buffer, int pos)
    {
    }

    Rectangle bounds;
    int pointCount;
    Point[][] polygons;
}
