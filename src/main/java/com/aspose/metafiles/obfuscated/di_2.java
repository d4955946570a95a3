package com.aspose.metafiles.obfuscated;

/** EMR_POLYDRAW16 (92). */
final class di_2 extends dc_2
{
    di_2() { super(true); }
    public int recordType() { return 92; }
}
