package com.aspose.metafiles.obfuscated;

/** EMR_SELECTPALETTE (48). */
final class aK extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 48; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
