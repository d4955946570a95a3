package com.aspose.metafiles.obfuscated;

/** EMR_ANGLEARC (41). */
final class cg_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 41; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
