package com.aspose.metafiles.obfuscated;

/** EMR_DELETEOBJECT (40). */
final class G extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 40; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
