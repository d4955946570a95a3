package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIER16 (85). */
final class cn_2 extends bQ
{
    cn_2() { super(true); }
    public int recordType() { return 85; }
}
