package com.aspose.metafiles.obfuscated;

/** EMR_SETCOLORADJUSTMENT (23). */
final class ds extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 23; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
