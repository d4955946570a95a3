package com.aspose.metafiles.obfuscated;

/** EMR_EOF (14). */
public final class bR extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 14; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
