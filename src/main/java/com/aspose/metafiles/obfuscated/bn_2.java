package com.aspose.metafiles.obfuscated;

/** EMR_EXTTEXTOUTA (83). */
final class bn_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 83; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
