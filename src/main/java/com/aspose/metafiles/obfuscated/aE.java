package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINE (4). */
final class aE extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 4; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
