package com.aspose.metafiles.obfuscated;

/** EMR_SETSTRETCHBLTMODE (21). */
final class T extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 21; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
