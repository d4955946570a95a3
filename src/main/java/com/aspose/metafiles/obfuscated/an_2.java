package com.aspose.metafiles.obfuscated;

/** EMR_SCALEWINDOWEXTEX (32). */
final class an_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 32; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
