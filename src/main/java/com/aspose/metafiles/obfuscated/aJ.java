package com.aspose.metafiles.obfuscated;

/** EMR_FLATTENPATH (65). */
final class aJ extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 65; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
