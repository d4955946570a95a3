/*
 * Same drawing as EmfPolyBezierToRecord, built with the small flag set to true.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIERTO16 (88). */
final class EmfPolyBezierTo16Record extends EmfPolyBezierToRecord
{
    EmfPolyBezierTo16Record() { super(true); }
    public int recordType() { return EMR_POLYBEZIERTO16; }
}
