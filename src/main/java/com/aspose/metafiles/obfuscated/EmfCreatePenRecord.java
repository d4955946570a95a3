/*
 * Reads a pen handle and a LogPen, then on playback stores a new pen made from its style, width
 * and colour under that handle.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;
import com.aspose.metafiles.MetafilesException;

import java.awt.Color;

/** EMR_CREATEPEN (38): ihPen and a LogPen (style, width as POINTL, colour). */
final class EmfCreatePenRecord extends FieldsRecord
{
    EmfCreatePenRecord() { super(5); }
    public int recordType() { return EMR_CREATEPEN; }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // Colour offset 16 follows ihPen, style and the width's x and y, 4 bytes each.
        color = LittleEndian.readColorRef(data, pos + 16);
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index) throws MetafilesException
    {
        // Only the width's x part, fields[2], goes into the stroke; fields[3] holds the y part.
        r.setGdiObject(fields[0], new MetaPen(MetaPen.createStroke(fields[1], fields[2]), color));
    }

    Color color;
}
