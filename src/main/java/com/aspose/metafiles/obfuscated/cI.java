package com.aspose.metafiles.obfuscated;

/** EMR_CREATEDIBPATTERNBRUSHPT (94). */
final class cI extends BitmapObjectRecord
{
    public int recordType() { return 94; }
}
