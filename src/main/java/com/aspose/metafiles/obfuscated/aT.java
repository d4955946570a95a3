package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINETO16 (89). */
final class aT extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 89; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
