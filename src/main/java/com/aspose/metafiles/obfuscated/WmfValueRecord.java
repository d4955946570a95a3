package com.aspose.metafiles.obfuscated;

/**
 * A WMF record of one 16-bit value (a reserved word may follow it).
 */
public abstract class WmfValueRecord extends WmfRecord
{
    public void do__5(byte[] data, int off, int len)
    {
        do__2 = LittleEndian.if_(data, off);
    }

    protected int if_()
    {
        return 2;
    }

    /** The value. */
    public int do__2;
}
