package com.aspose.metafiles.obfuscated;

/** EMR_INTERSECTCLIPRECT (30). */
final class C_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 30; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
