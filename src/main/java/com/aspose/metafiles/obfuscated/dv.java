package com.aspose.metafiles.obfuscated;

import java.awt.Dimension;

/** EMR_SETWINDOWEXTEX (9). */
final class dv extends MetafileRecord
{
    public Dimension do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 9; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
