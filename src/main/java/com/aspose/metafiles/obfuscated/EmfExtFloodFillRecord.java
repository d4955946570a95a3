package com.aspose.metafiles.obfuscated;

/** EMR_EXTFLOODFILL (53): start point, colour and mode; read, not drawn. */
final class EmfExtFloodFillRecord extends FieldsRecord
{
    /**
     * The four fields are read so the record is consumed. Nothing is drawn.
     */
    EmfExtFloodFillRecord() { super(4); }
    public int recordType() { return EMR_EXTFLOODFILL; }
}
