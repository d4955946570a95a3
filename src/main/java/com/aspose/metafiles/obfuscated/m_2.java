package com.aspose.metafiles.obfuscated;

/** EMR_CREATEBRUSHINDIRECT (39). */
final class m_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 39; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
