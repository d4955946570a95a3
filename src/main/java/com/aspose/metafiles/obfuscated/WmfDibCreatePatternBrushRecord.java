/*
 * Only names the record function; everything else is inherited from RecordWithPayload.
 */
package com.aspose.metafiles.obfuscated;

/** META_DIBCREATEPATTERNBRUSH (0x0142). */
final class WmfDibCreatePatternBrushRecord extends RecordWithPayload
{
    public short recordFunction() { return 0x0142; }
}
