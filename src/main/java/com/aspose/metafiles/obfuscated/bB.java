package com.aspose.metafiles.obfuscated;

/** EMR_PAINTRGN (74). */
final class bB extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 74; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
