package com.aspose.metafiles.obfuscated;

/** EMR_POLYPOLYLINE16 (90). */
final class bm_2 extends c
{
    public int recordType() { return 90; }
}
