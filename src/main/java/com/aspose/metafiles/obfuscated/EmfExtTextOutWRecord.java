/*
 * Reads the bounds, graphics mode and two scale factors as seven 32-bit fields, then one EmrText,
 * and on playback draws that text. Subclasses change only unicode() to switch to 8-bit text.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.EmfMetafile;

/** EMR_EXTTEXTOUTW (84): bounds, graphics mode, x and y scales, one EmrText in UTF-16. */
class EmfExtTextOutWRecord extends FieldsRecord
{
    EmfExtTextOutWRecord() { super(7); }
    public int recordType() { return EMR_EXTTEXTOUTW; }

    boolean unicode()
    {
        return true;
    }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        // The text starts after the 28 bytes of fields; pos - 8 is the record start, to which
        // EmrText offsets are relative.
        text.read(data, pos + 28, pos - 8, unicode());
    }

    protected int payloadSize()
    {
        return 28 + text.size(unicode());
    }

    public void apply(MetafileRenderer r, EmfMetafile m, int index)
    {
        // The scales are stored as IEEE float bits, so they are decoded with intBitsToFloat.
        r.drawText(text, fields[4], Float.intBitsToFloat(fields[5]), Float.intBitsToFloat(fields[6]));
    }

    final TextData text = new TextData();
}
