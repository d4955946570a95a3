package com.aspose.metafiles.obfuscated;

/** EMR_CREATEPEN (38). */
final class ac extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 38; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
