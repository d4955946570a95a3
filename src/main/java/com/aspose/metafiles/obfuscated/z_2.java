package com.aspose.metafiles.obfuscated;

/** EMR_STROKEANDFILLPATH (63). */
final class z_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 63; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
