package com.aspose.metafiles.obfuscated;

/** EMR_SETPIXELV (15). */
final class ba extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 15; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
