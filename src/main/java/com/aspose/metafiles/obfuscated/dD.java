package com.aspose.metafiles.obfuscated;

/** EMR_POLYPOLYGON (8). */
final class dD extends PolyPolygonRecord
{
    public int recordType() { return 8; }
}
