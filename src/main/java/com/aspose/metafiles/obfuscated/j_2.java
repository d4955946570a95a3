package com.aspose.metafiles.obfuscated;

/** EMR_SETLAYOUT (115). */
final class j_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 115; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
