package com.aspose.metafiles.obfuscated;

/** EMR_POLYLINETO (6). */
final class bW_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 6; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
