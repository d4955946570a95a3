package com.aspose.metafiles.obfuscated;

/**
 * EMF record of some 32-bit fields followed, unless the record ends there, by region data
 * (RgnData), kept in {@code if_}.
 */
abstract class RegionDataRecord extends FieldsRecord
{
    RegionDataRecord(int count)
    {
        super(count);
    }

    public void read(byte[] data, int pos, int size)
    {
        super.read(data, pos, size);
        if (data.length - pos > 4 * v.length)
            (if_ = new MetaRegion()).readEmf(data, pos + 4 * v.length);
    }

    protected int payloadSize()
    {
        return super.payloadSize() + (if_ != null ? if_.sizeInBytes() : 0);
    }

    public MetaRegion if_;
}
