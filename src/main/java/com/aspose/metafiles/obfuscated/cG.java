package com.aspose.metafiles.obfuscated;

/** EMR_SETPALETTEENTRIES (50). */
final class cG extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 50; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
