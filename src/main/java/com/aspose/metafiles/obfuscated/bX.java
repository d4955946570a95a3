package com.aspose.metafiles.obfuscated;

/** EMR_INVERTRGN (73). */
final class bX extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 73; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
