package com.aspose.metafiles.obfuscated;

/** EMR_POLYPOLYLINE (7). */
final class cM extends PolyPolygonRecord
{
    public int recordType() { return 7; }
}
