package com.aspose.metafiles.obfuscated;

/** EMR_FILLRGN (71). */
final class f_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 71; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
