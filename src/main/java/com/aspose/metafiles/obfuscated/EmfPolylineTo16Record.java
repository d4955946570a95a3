/*
 * The drawing of EmfPolylineToRecord, built with the small flag set to true.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINETO16 (89). */
final class EmfPolylineTo16Record extends EmfPolylineToRecord
{
    EmfPolylineTo16Record() { super(true); }
    public int recordType() { return EMR_POLYLINETO16; }
}
