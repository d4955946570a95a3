package com.aspose.metafiles.obfuscated;

/** EMR_POLYDRAW (56). */
final class dc_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 56; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
