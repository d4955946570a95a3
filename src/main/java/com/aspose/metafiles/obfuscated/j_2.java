package com.aspose.metafiles.obfuscated;

/** EMR_SETLAYOUT (115): no drawing effect. */
final class j_2 extends IntRecord
{
    public int recordType() { return 115; }
}
