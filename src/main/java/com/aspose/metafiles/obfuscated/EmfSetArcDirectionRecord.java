package com.aspose.metafiles.obfuscated;

/** EMR_SETARCDIRECTION (57): read; the arcs drawn here take no direction. */
final class EmfSetArcDirectionRecord extends IntRecord
{
    public int recordType() { return EMR_SETARCDIRECTION; }
}
