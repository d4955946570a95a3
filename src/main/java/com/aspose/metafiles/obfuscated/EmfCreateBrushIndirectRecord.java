/*
 * Reads a brush handle and a 12-byte LogBrush, then on playback builds the brush and stores it
 * under that handle.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

/** EMR_CREATEBRUSHINDIRECT (39): ihBrush and a LogBrush. */
final class EmfCreateBrushIndirectRecord extends FieldsRecord
{
    EmfCreateBrushIndirectRecord() { super(4); }
    public int recordType() { return EMR_CREATEBRUSHINDIRECT; }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // The LogBrush starts right after the 4-byte ihBrush and covers the same bytes as the last
        // three fields.
        brush.read(data, pos + 4);
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        // The brush is made at playback, not at read time, so each apply creates a fresh object
        // for fields[0].
        r.setGdiObject(fields[0], brush.createBrush());
    }

    final EmfLogBrush brush = new EmfLogBrush();
}
