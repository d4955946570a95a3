/*
 * Reads an XFORM and a combine mode, then on playback merges the XFORM into the world transform
 * according to that mode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_MODIFYWORLDTRANSFORM (36): an XFORM and how it combines with the world transform. */
final class EmfModifyWorldTransformRecord extends EmfSetWorldTransformRecord
{
    public int recordType() { return EMR_MODIFYWORLDTRANSFORM; }
    /**
     * 24 bytes of XFORM (six floats) plus the 4-byte mode.
     */
    protected int payloadSize() { return 28; }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // The mode follows the XFORM at offset 24.
        mode = LittleEndian.readInt32(data, pos + 24);
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        r.combineTransform(xform, mode);
    }

    int mode;
}
