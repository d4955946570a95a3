package com.aspose.metafiles.obfuscated;

/** EMR_MOVETOEX (27). */
final class aO extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 27; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
