package com.aspose.metafiles.obfuscated;

/** EMR_SETROP2 (20). */
final class at_2 extends MetafileRecord
{
    public int do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 20; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
