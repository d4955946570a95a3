package com.aspose.metafiles.obfuscated;

/** EMR_REALIZEPALETTE (52). */
final class B extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 52; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
