package com.aspose.metafiles.obfuscated;

/** EMR_WIDENPATH (66): the renderer has no widening, so the path stays as it is. */
final class EmfWidenPathRecord extends FieldsRecord
{
    /**
     * No fields: nothing is read and payloadSize is 0.
     */
    EmfWidenPathRecord() { super(0); }
    public int recordType() { return EMR_WIDENPATH; }
}
