package com.aspose.metafiles.obfuscated;

/** EMR_SETMAPMODE (17). */
final class d_2 extends MetafileRecord
{
    public int do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 17; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
