package com.aspose.metafiles.obfuscated;

/** EMR_BEGINPATH (59). */
final class dj_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 59; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
