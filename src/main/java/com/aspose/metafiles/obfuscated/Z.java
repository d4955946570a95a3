package com.aspose.metafiles.obfuscated;

/** EMR_POLYPOLYGON16 (91). */
final class Z extends c
{
    public int recordType() { return 91; }
}
