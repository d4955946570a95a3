package com.aspose.metafiles.obfuscated;

/** EMR_POLYGON (3). */
final class cF extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 3; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
