/*
 * Reads a RECTL, a polygon count, a total point count, one 32-bit count per polygon, then every
 * POINTS in polygon order. Each count is checked against the bytes still left in the buffer before
 * arrays are sized.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

abstract class PolyPolygon16Record
extends MetafileRecord {
    Rectangle bounds;
    int pointCount;
    Point[][] polyPoints;

    PolyPolygon16Record() {
    }

    @Override
    public void read(byte[] buf, int offset, int size) throws MetafilesException, IOException {
        this.bounds = LittleEndian.readRectL(buf, offset);
        offset+=16;
        int polyCount = LittleEndian.readInt32(buf, offset);
        offset+=4;
        this.pointCount = LittleEndian.readInt32(buf, offset);
        offset+=4;
        // Each per-polygon count takes 4 bytes, so polyCount cannot exceed the remaining bytes
        // divided by 4; negatives are refused.
        if (polyCount < 0 || polyCount > (buf.length - offset) / 4) {
            throw new IOException("Can't read PolyPoly");
        }
        this.polyPoints = new Point[polyCount][];
        int counter = 0;
        for (int i = 0; i < polyCount; ++i) {
            int count = LittleEndian.readInt32(buf, offset);
            offset+=4;
            if (count < 0 || count > (buf.length - offset) / 4) {
                throw new IOException("Can't read PolyPoly");
            }
            this.polyPoints[i] = new Point[count];
            counter+=count;
        }
        // The per-polygon counts must add up to the declared total and fit as 4-byte POINTS.
        // Counts 3 and 4 need a total of 7 and 28 more bytes.
        if (counter != this.pointCount || counter > (buf.length - offset) / 4) {
            throw new IOException("Can't read PolyPoly");
        }
        for (int i = 0; i < this.polyPoints.length; ++i) {
            int j = 0;
            while (j < this.polyPoints[i].length) {
                this.polyPoints[i][j] = LittleEndian.readPointS(buf, offset);
                ++j;
                offset+=4;
            }
        }
    }

    @Override
    protected int payloadSize() {
        // There are 24 bytes of head, 4 per polygon count and 4 per point. Polygons of 3 and 4
        // points give 4 * (6 + 2) + 7 * 4 = 60 bytes.
        return 4 * (6 + (this.polyPoints != null ? this.polyPoints.length : 0)) + this.pointCount * 4;
    }

    @Override
    public void readTail(byte[] buf, int offset) {
    }
}
