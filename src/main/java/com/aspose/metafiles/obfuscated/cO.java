package com.aspose.metafiles.obfuscated;

/** EMR_STROKEPATH (64). */
final class cO extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 64; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
