package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINE16 (87). */
final class E extends aE
{
    E() { super(true); }
    public int recordType() { return 87; }
}
