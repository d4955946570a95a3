/*
 * Supplies only its record type; all reading and handling comes from BitmapObjectRecord.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_CREATEDIBPATTERNBRUSHPT (94). */
final class EmfCreateDibPatternBrushPtRecord extends BitmapObjectRecord
{
    public int recordType() { return EMR_CREATEDIBPATTERNBRUSHPT; }
}
