package com.aspose.metafiles.obfuscated;

import java.awt.Point;

/** EMR_SETVIEWPORTORGEX (12). */
final class bU extends MetafileRecord
{
    public Point do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 12; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
