/*
 * Same Bezier drawing as EmfPolyBezierRecord, built with the small flag set to true.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIER16 (85). */
final class EmfPolyBezier16Record extends EmfPolyBezierRecord
{
    EmfPolyBezier16Record() { super(true); }
    public int recordType() { return EMR_POLYBEZIER16; }
}
