/*
 * Reads an XFORM and, when applied, sets it as the renderer's transform.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

import java.awt.geom.AffineTransform;

/** EMR_SETWORLDTRANSFORM (35). */
class EmfSetWorldTransformRecord extends FieldsRecord
{
    /**
     * Six fields keep payloadSize at the 24 bytes of an XFORM, although read fills only xform and
     * not the array.
     */
    EmfSetWorldTransformRecord() { super(6); }
    public int recordType() { return EMR_SETWORLDTRANSFORM; }

    public void read(byte[] data, int pos, int size)
    {
        xform = LittleEndian.readXForm(data, pos);
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.setTransform(xform);
    }

    public AffineTransform xform;
}
