package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.Arc2D;

/** EMR_ANGLEARC (41): centre, radius, start and sweep angles (degrees, float); a line joins the current position to the arc. */
final class EmfAngleArcRecord extends FieldsRecord
{
    EmfAngleArcRecord() { super(5); }
    public int recordType() { return EMR_ANGLEARC; }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // The radius is unsigned. Masking to long keeps 0x80000000 as 2147483648 instead of
        // negative.
        float radius = fields[2] & 0xFFFFFFFFL;
        // The start and sweep angles are float bits stored in int fields.
        BoxRecord.arcTo(r, new Arc2D.Float(fields[0] - radius, fields[1] - radius, 2 * radius, 2 * radius,
                Float.intBitsToFloat(fields[3]), Float.intBitsToFloat(fields[4]), Arc2D.OPEN));
    }
}
