package com.aspose.metafiles.obfuscated;

/** EMR_SCALEVIEWPORTEXTEX (31). */
final class bG extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 31; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
