package com.aspose.metafiles.obfuscated;

/** EMR_FRAMERGN (72). */
final class aX extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 72; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
