package com.aspose.metafiles.obfuscated;

/** EMR_SETPALETTEENTRIES (50): ihPal, Start, NumberOfEntries, then the entries; no drawing effect. */
final class EmfSetPaletteEntriesRecord extends FieldsRecord
{
    EmfSetPaletteEntriesRecord() { super(3); }
    public int recordType() { return EMR_SETPALETTEENTRIES; }
    /**
     * Three 4-byte header fields plus 4 bytes per entry: 5 entries give 32.
     */
    protected int payloadSize() { return 12 + 4 * fields[2]; }
}
