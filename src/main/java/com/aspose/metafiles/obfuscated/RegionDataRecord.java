package com.aspose.metafiles.obfuscated;

/**
 * EMF record of some 32-bit fields followed, unless the record ends there, by region data
 * (RgnData), kept in {@code region}.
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
        // Region data is read only when bytes remain after the fields; otherwise region stays null
        // and adds nothing.
        if (data.length - pos > 4 * fields.length)
            (region = new MetaRegion()).readEmf(data, pos + 4 * fields.length);
    }

    protected int payloadSize()
    {
        return super.payloadSize() + (region != null ? region.sizeInBytes() : 0);
    }

    public MetaRegion region;
}
