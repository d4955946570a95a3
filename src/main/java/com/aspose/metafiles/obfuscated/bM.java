package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIERTO16 (88). */
final class bM extends F
{
    bM() { super(true); }
    public int recordType() { return 88; }
}
