package com.aspose.metafiles.obfuscated;

/** EMR_OFFSETCLIPRGN (26). */
final class aG extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 26; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
