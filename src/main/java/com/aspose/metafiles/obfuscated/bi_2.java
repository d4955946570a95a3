package com.aspose.metafiles.obfuscated;

/** EMR_RECTANGLE (43). */
final class bi_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 43; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
