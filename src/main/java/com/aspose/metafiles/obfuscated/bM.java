package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIERTO16 (88). */
final class bM extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 88; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
