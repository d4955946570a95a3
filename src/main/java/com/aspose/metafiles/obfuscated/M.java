package com.aspose.metafiles.obfuscated;

/** EMR_SETPOLYFILLMODE (19). */
final class M extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 19; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
