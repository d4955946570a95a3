package com.aspose.metafiles.obfuscated;

/** EMR_EXTFLOODFILL (53). */
final class dP extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 53; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
