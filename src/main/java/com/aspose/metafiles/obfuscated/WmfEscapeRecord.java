package com.aspose.metafiles.obfuscated;

import java.util.Arrays;

/** META_ESCAPE (0x0626): the escape function (15 is a comment) and its data; not played. */
public final class WmfEscapeRecord extends WmfRecord
{
    public int escapeFunction;
    byte[] data;

    public void read(byte[] data, int off, int len)
    {
        escapeFunction = LittleEndian.readUInt16(data, off);
        // The byte count at off + 2 sizes the copy; parameterSize adds back the four leading
        // bytes.
        this.data = Arrays.copyOfRange(data, off + 4, off + 4 + LittleEndian.readUInt16(data, off + 2));
    }

    public short recordFunction() { return 0x0626; }
    protected int parameterSize() { return 4 + data.length; }
}
