package com.aspose.metafiles.obfuscated;

/** EMR_SETICMMODE (98). */
final class cj_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 98; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
