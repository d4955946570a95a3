package com.aspose.metafiles.obfuscated;

import java.awt.Dimension;

/** EMR_SETVIEWPORTEXTEX (11). */
final class br_2 extends MetafileRecord
{
    public Dimension do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 11; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
