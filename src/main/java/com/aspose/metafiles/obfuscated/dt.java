package com.aspose.metafiles.obfuscated;

/** EMR_SETMETARGN (28): no drawing effect. */
final class dt extends FieldsRecord
{
    dt() { super(0); }
    public int recordType() { return 28; }
}
