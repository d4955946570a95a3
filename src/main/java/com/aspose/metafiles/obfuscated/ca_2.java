package com.aspose.metafiles.obfuscated;

/** EMR_POLYGON16 (86). */
final class ca_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 86; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
