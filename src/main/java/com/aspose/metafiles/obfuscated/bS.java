package com.aspose.metafiles.obfuscated;

/** EMR_POLYTEXTOUTW (97). */
final class bS extends MetafileRecord
{
    public TextData[] new_;
    public int if_;
    public float for_;
    public float int_;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 97; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
