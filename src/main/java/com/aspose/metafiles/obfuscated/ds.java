package com.aspose.metafiles.obfuscated;

/** EMR_SETCOLORADJUSTMENT (23): no drawing effect. */
final class ds extends FieldsRecord
{
    ds() { super(6); }
    public int recordType() { return 23; }
}
