package com.aspose.metafiles.obfuscated;

/** EMR_EXTSELECTCLIPRGN (75). */
final class cQ extends MetafileRecord
{
    public MetaRegion if_;
    public int do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 75; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
