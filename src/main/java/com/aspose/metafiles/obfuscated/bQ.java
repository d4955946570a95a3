package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIER (2). */
final class bQ extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 2; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
