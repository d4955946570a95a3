package com.aspose.metafiles.obfuscated;

import java.awt.Color;

/** EMR_SETTEXTCOLOR (24). */
final class cY extends MetafileRecord
{
    public Color do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 24; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
