package com.aspose.metafiles.obfuscated;

/** EMR_SETBRUSHORGEX (13). */
final class aS extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 13; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
