package com.aspose.metafiles.obfuscated;

/** EMR_EXCLUDECLIPRECT (29). */
final class bv_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 29; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
