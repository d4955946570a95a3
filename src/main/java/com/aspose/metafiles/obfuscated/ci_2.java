package com.aspose.metafiles.obfuscated;

/** EMR_GDICOMMENT (70). */
public final class ci_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 70; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
