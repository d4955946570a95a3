package com.aspose.metafiles.obfuscated;

/** EMR_RESIZEPALETTE (51). */
final class ch_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 51; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
