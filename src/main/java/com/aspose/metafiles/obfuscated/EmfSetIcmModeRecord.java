package com.aspose.metafiles.obfuscated;

/** EMR_SETICMMODE (98): no drawing effect. */
final class EmfSetIcmModeRecord extends IntRecord
{
    /**
     * The mode value is read but not passed to the renderer.
     */
    public int recordType() { return EMR_SETICMMODE; }
}
