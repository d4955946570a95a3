package com.aspose.metafiles.obfuscated;

/** EMR_ENDPATH (60). */
final class q_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 60; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
