package com.aspose.metafiles.obfuscated;

/** EMR_SETMITERLIMIT (58). */
final class aq_2 extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 58; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
