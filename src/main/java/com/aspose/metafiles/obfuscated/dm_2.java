package com.aspose.metafiles.obfuscated;

/** EMR_CHORD (46). */
final class dm_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 46; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
