package com.aspose.metafiles.obfuscated;

/** EMR_SETBKMODE (18). */
final class dl extends MetafileRecord
{
    public int do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 18; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
