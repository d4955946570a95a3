package com.aspose.metafiles.obfuscated;

/** EMR_SETSTRETCHBLTMODE (21): no drawing effect. */
final class EmfSetStretchBltModeRecord extends IntRecord
{
    /**
     * The mode value is read but not passed to the renderer.
     */
    public int recordType() { return EMR_SETSTRETCHBLTMODE; }
}
