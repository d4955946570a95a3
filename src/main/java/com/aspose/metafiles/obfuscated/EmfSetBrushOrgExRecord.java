package com.aspose.metafiles.obfuscated;

/** EMR_SETBRUSHORGEX (13): no drawing effect. */
final class EmfSetBrushOrgExRecord extends PointRecord
{
    /**
     * The point is read by PointRecord but not applied during playback.
     */
    public int recordType() { return EMR_SETBRUSHORGEX; }
}
