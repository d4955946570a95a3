package com.aspose.metafiles.obfuscated;

/** EMR_CLOSEFIGURE (61). */
final class dE extends MetafileRecord
{
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 61; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
