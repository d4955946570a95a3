package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** EMR_SETPIXELV (15): a point and its colour. */
final class EmfSetPixelVRecord extends FieldsRecord
{
    EmfSetPixelVRecord() { super(3); }
    public int recordType() { return EMR_SETPIXELV; }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // The COLORREF follows x and y at byte offset 8; fields[2] holds its raw bits.
        color = LittleEndian.readColorRef(data, pos + 8);
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // the saved state is restored so that the pen or brush paint is set again before the next use
        r.pushState();
        Graphics2D g = r.getGraphics();
        g.setPaint(r.mapColor(color));
        // One unit square at the point, under the current transform.
        g.fill(new Rectangle(fields[0], fields[1], 1, 1));
        r.restoreState(-1);
    }

    Color color;
}
