package com.aspose.metafiles.obfuscated;

/** EMR_RESTOREDC (34). */
final class aL extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 34; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
