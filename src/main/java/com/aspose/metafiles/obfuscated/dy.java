package com.aspose.metafiles.obfuscated;

/** EMR_FILLPATH (62). */
final class dy extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 62; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
