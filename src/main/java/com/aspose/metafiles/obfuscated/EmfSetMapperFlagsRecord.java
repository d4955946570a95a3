package com.aspose.metafiles.obfuscated;

/** EMR_SETMAPPERFLAGS (16): no drawing effect. */
final class EmfSetMapperFlagsRecord extends IntRecord
{
    /**
     * The flags value is read but not passed to the renderer.
     */
    public int recordType() { return EMR_SETMAPPERFLAGS; }
}
