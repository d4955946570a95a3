package com.aspose.metafiles.obfuscated;

/** EMR_SELECTPALETTE (48): no drawing effect. */
final class EmfSelectPaletteRecord extends IntRecord
{
    /**
     * The palette index is read into value, but no apply uses it.
     */
    public int recordType() { return EMR_SELECTPALETTE; }
}
