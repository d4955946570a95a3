package com.aspose.metafiles.obfuscated;

/** EMR_ROUNDRECT (44). */
final class aw_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 44; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
