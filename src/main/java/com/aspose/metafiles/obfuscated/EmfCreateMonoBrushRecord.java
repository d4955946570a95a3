/*
 * Supplies only its record type; all reading and handling comes from BitmapObjectRecord.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_CREATEMONOBRUSH (93). */
final class EmfCreateMonoBrushRecord extends BitmapObjectRecord
{
    public int recordType() { return EMR_CREATEMONOBRUSH; }
}
