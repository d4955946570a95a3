package com.aspose.metafiles.obfuscated;

/**
 * WMF record of a type the reader does not know: kept, not drawn.
 */
final class WmfUnknownRecord extends WmfRecord
{
    WmfUnknownRecord(short type)
    {
        this.type = type;
    }

    public void read(byte[] data, int off, int len)
    {
        // Only the length is kept, so parameterSize reports the size that was read even though no
        // bytes are stored.
        size = len;
    }

    public short recordFunction()
    {
        return type;
    }

    protected int parameterSize()
    {
        return size;
    }

    private final short type;
    private int size;
}
