/*
 * The PolyDraw parsing and drawing of EmfPolyDrawRecord, with the small flag set.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_POLYDRAW16 (92). */
final class EmfPolyDraw16Record extends EmfPolyDrawRecord
{
    EmfPolyDraw16Record() { super(true); }
    public int recordType() { return EMR_POLYDRAW16; }
}
