package com.aspose.metafiles.obfuscated;

/** EMR_ARCTO (55). */
final class cw extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 55; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
