/*
 * The polyline drawing of EmfPolylineRecord with the small flag set.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINE16 (87). */
final class EmfPolyline16Record extends EmfPolylineRecord
{
    EmfPolyline16Record() { super(true); }
    public int recordType() { return EMR_POLYLINE16; }
}
