package com.aspose.metafiles.obfuscated;

/** EMR_ARC (45). */
final class bz extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 45; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
