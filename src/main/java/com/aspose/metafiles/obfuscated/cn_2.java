package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIER16 (85). */
final class cn_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 85; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
