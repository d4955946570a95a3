package com.aspose.metafiles.obfuscated;

import java.util.Arrays;

/** META_ESCAPE (0x0626): the escape function (15 is a comment) and its data; not played. */
public final class WmfEscapeRecord extends WmfRecord
{
    public int if_;
    byte[] data;

    public void do__5(byte[] data, int off, int len)
    {
        if_ = LittleEndian.for_(data, off);
        this.data = Arrays.copyOfRange(data, off + 4, off + 4 + LittleEndian.for_(data, off + 2));
    }

    public short do__3() { return 0x0626; }
    protected int if_() { return 4 + data.length; }
}
