package com.aspose.metafiles.obfuscated;

/** EMR_SETMETARGN (28). */
final class dt extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 28; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
