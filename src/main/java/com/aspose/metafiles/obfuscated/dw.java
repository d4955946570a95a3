package com.aspose.metafiles.obfuscated;

/** EMR_LINETO (54). */
final class dw extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 54; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
