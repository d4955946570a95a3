package com.aspose.metafiles.obfuscated;

/** EMR_RESIZEPALETTE (51): no drawing effect. */
final class ch_2 extends FieldsRecord
{
    ch_2() { super(2); }
    public int recordType() { return 51; }
}
