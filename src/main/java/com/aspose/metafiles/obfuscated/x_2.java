package com.aspose.metafiles.obfuscated;

/** EMR_PIE (47). */
final class x_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 47; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
