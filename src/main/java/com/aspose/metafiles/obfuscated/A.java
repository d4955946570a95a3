package com.aspose.metafiles.obfuscated;

/** EMR_EXTTEXTOUTW (84). */
final class A extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 84; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
