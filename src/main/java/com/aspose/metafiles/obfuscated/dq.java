package com.aspose.metafiles.obfuscated;

/** EMR_SETARCDIRECTION (57). */
final class dq extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 57; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
