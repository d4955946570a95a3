package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINETO16 (89). */
final class aT extends bW_2
{
    aT() { super(true); }
    public int recordType() { return 89; }
}
