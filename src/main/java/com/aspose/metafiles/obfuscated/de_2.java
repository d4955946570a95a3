package com.aspose.metafiles.obfuscated;

/** EMR_ELLIPSE (42). */
final class de_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 42; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
