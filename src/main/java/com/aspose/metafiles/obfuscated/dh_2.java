package com.aspose.metafiles.obfuscated;

/** EMR_MODIFYWORLDTRANSFORM (36). */
final class dh_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 36; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
