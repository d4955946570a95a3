package com.aspose.metafiles.obfuscated;

/** EMR_ABORTPATH (68). */
final class db_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 68; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
