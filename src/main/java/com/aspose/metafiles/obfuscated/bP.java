package com.aspose.metafiles.obfuscated;

/** EMR_SETTEXTALIGN (22). */
final class bP extends MetafileRecord
{
    public int do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 22; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
