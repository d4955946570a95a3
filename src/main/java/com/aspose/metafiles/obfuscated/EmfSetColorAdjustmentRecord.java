/*
 * Six int32 fields are read by FieldsRecord, which gives a 24-byte payload.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_SETCOLORADJUSTMENT (23): no drawing effect. */
final class EmfSetColorAdjustmentRecord extends FieldsRecord
{
    EmfSetColorAdjustmentRecord() { super(6); }
    public int recordType() { return EMR_SETCOLORADJUSTMENT; }
}
