package com.aspose.metafiles.obfuscated;

/** EMR_SELECTCLIPPATH (67). */
final class dI extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 67; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
