/*
 * Reads a 16-bit polygon count, then one 16-bit point count per polygon, then all the points as
 * 4-byte pairs, polygon after polygon. Before anything is allocated, each count is checked against
 * the bytes left, and a negative or oversized count throws IOException. Playing passes the point
 * arrays to the renderer's polyPolygons and then runs the base play.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;
import java.io.IOException;

final class WmfPolyPolygonRecord
extends WmfRecord {
    Point[][] polyPoints;

    WmfPolyPolygonRecord() {
    }

    @Override
    public void read(byte[] buf, int offset, int size) throws MetafilesException, IOException {
        int polyCount = LittleEndian.readInt16(buf, offset);
        offset+=2;
        // Each point count takes 2 bytes, so more polygons than half the remaining bytes cannot
        // fit; this check bounds the array before it is allocated.
        if (polyCount < 0 || polyCount > (buf.length - offset) / 2) {
            throw new IOException("Can't read PolyPolygon");
        }
        this.polyPoints = new Point[polyCount][];
        int counter = 0;
        int i = 0;
        // first all polygon sizes, then all points
        block2: while (true) {
            if (i >= polyCount) {
                // Once all counts are read, their total must fit at 4 bytes a point; for example,
                // counts 3 and 4 need 28 bytes.
                if (counter > (buf.length - offset) / 4) {
                    throw new IOException("Can't read PolyPolygon");
                }
                i = 0;
                while (true) {
                    if (i >= this.polyPoints.length) break block2;
                    int j = 0;
                    while (j < this.polyPoints[i].length) {
                        // Points follow one another with no per-polygon header, so the offset just
                        // advances 4 bytes each time.
                        this.polyPoints[i][j] = LittleEndian.readPointS(buf, offset);
                        ++j;
                        offset+=4;
                    }
                    ++i;
                }
            }
            short count = LittleEndian.readInt16(buf, offset);
            offset+=2;
            // This count is checked on its own against the bytes left after it; the sum over all
            // polygons is checked once every count is read.
            if (count < 0 || count > (buf.length - offset) / 4) {
                throw new IOException("Can't read PolyPolygon");
            }
            this.polyPoints[i] = new Point[count];
            counter+=count;
            ++i;
        }
    }

    @Override
    public short recordFunction() {
        // 1336 is 0x0538.
        return 1336;
    }

    @Override
    protected int parameterSize() {
        int counter = 0;
        int i = 0;
        while (true) {
            if (i >= this.polyPoints.length) {
                // Computes the size from the arrays as 2 bytes for the count, 2 per polygon and 4
                // per point; for example, two triangles give 2 + 4 + 24 = 30 bytes.
                return 2 + this.polyPoints.length * 2 + counter * 4;
            }
            counter+=this.polyPoints[i].length;
            ++i;
        }
    }

    @Override
    public void writeTo(byte[] buf, int offset) {
    }

    @Override
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException {
        renderer.polyPolygons(this.polyPoints);
        super.play(renderer, metafile, index);
    }
}
