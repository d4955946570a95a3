/*
 * Reads a point list followed by one type byte per point and replays the list as path steps. Each
 * point becomes a move or a line, or, together with the two points after it, a cubic curve. A set
 * low bit in the type byte then closes the figure.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.Point;
import java.io.IOException;
import java.util.Arrays;

/** EMR_POLYDRAW (56): the points, then a type byte per point (PT_MOVETO 6, PT_LINETO 2, PT_BEZIERTO 4, | PT_CLOSEFIGURE 1). */
class EmfPolyDrawRecord extends PointsRecord
{
    EmfPolyDrawRecord() { this(false); }
    EmfPolyDrawRecord(boolean small) { super(small); }
    public int recordType() { return EMR_POLYDRAW; }

    public void read(byte[] data, int pos, int size) throws IOException
    {
        super.read(data, pos, size);
        // super.payloadSize() is called explicitly because the override below reads types, which
        // is still null at this point. The type bytes start right after the points.
        int q = pos + super.payloadSize();
        types = Arrays.copyOfRange(data, q, q + points.length);
    }

    protected int payloadSize()
    {
        // Adds one byte per point and rounds up to a multiple of 4. For example, 36 bytes of
        // points plus 5 type bytes is 41, padded to 44.
        return (super.payloadSize() + types.length + 3) & ~3;
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        for (int i = 0; i < points.length; i++)
        {
            Point p = points[i];
            // Masking off bit 0 separates the close flag from the kind, so 6 and 7 both move.
            // Example: types {6, 4, 4, 5} move to point 0, curve through points 1 to 3, then close
            // because 5 has bit 0 set.
            if ((types[i] & ~1) == 6)
                r.moveCurrentPoint(p.x, p.y);
            else if ((types[i] & ~1) == 4 && i + 2 < points.length)
            {
                Point p2 = points[++i], p3 = points[++i];
                r.curveToPoint(p.x, p.y, p2.x, p2.y, p3.x, p3.y);
            }
            else
                r.lineCurrentPoint(p.x, p.y);
            // After a curve, i points at the last of its three points, so that point's close bit
            // is the one tested.
            if ((types[i] & 1) != 0)
                r.closeFigure();
        }
    }

    byte[] types;
}
