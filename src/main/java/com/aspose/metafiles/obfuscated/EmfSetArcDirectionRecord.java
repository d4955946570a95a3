package com.aspose.metafiles.obfuscated;

/** EMR_SETARCDIRECTION (57): read; the arcs drawn here do not follow it. */
final class EmfSetArcDirectionRecord extends IntRecord
{
    /**
     * The direction is read into value, but no apply uses it.
     */
    public int recordType() { return EMR_SETARCDIRECTION; }
}
