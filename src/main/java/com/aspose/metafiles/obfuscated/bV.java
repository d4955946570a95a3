package com.aspose.metafiles.obfuscated;

/** EMR_WIDENPATH (66). */
final class bV extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 66; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
