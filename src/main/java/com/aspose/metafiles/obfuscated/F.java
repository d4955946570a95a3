package com.aspose.metafiles.obfuscated;

/** EMR_POLYBEZIERTO (5). */
final class F extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 5; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
