package com.aspose.metafiles.obfuscated;

/** EMR_SETLAYOUT (115): no drawing effect. */
final class EmfSetLayoutRecord extends IntRecord
{
    /**
     * The layout flags are read but not passed to the renderer.
     */
    public int recordType() { return EMR_SETLAYOUT; }
}
