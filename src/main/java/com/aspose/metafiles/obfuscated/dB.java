package com.aspose.metafiles.obfuscated;

/** EMR_SETMAPPERFLAGS (16). */
final class dB extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 16; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
