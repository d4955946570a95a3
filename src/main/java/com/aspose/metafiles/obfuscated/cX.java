package com.aspose.metafiles.obfuscated;

/** EMR_SAVEDC (33). */
final class cX extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 33; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
