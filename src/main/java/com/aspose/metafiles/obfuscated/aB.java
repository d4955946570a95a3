package com.aspose.metafiles.obfuscated;

/** EMR_SELECTOBJECT (37). */
final class aB extends MetafileRecord
{
    public int do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 37; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
