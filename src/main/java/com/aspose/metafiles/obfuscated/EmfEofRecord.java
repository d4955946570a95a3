package com.aspose.metafiles.obfuscated;

/** EMR_EOF (14): palette entry count and offset; the palette and SizeLast follow. */
public final class EmfEofRecord extends FieldsRecord
{
    EmfEofRecord() { super(2); }
    public int recordType() { return EMR_EOF; }
    /**
     * For example, a palette of 3 entries gives 12 + 4 * 3 = 24 bytes.
     */
    protected int payloadSize() { return 12 + 4 * fields[0]; }
}
