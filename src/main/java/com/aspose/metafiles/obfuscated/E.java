package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINE16 (87). */
final class E extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 87; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
