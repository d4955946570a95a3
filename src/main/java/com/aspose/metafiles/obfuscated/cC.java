package com.aspose.metafiles.obfuscated;

/** EMR_SETBKCOLOR (25). */
final class cC extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 25; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
