package com.aspose.metafiles.obfuscated;

import java.awt.geom.AffineTransform;

/** EMR_SETWORLDTRANSFORM (35). */
final class bN extends MetafileRecord
{
    public AffineTransform do__2;
    public void read(byte[] data, int pos, int size) {}
    public int recordType() { return 35; }
    protected int payloadSize() { return 0; }
    public void readTail(byte[] data, int size) {}
}
