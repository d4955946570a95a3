package com.aspose.metafiles.obfuscated;

/** EMR_POLYTEXTOUTA (96). */
final class cz_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 96; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
