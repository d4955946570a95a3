package com.aspose.metafiles.obfuscated;

/** EMR_POLYGON16 (86). */
final class ca_2 extends cF
{
    ca_2() { super(true); }
    public int recordType() { return 86; }
}
