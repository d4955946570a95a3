package com.aspose.metafiles.obfuscated;

/**
 * A WMF record of one 16-bit value (a reserved word may follow it).
 */
public abstract class WmfValueRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len)
    {
        // Only the first word is read. A trailing reserved word is neither read nor counted in
        // parameterSize.
        value = LittleEndian.readInt16(data, off);
    }

    protected int parameterSize()
    {
        return 2;
    }

    /** The value. */
    public int value;
}
