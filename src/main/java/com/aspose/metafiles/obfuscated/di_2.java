package com.aspose.metafiles.obfuscated;

/** EMR_POLYDRAW16 (92). */
final class di_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 92; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
