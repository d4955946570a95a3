package com.aspose.metafiles.obfuscated;

/** EMR_CREATEPALETTE (49). */
final class Q extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 49; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
