/*
 * The polygon drawing of EmfPolygonRecord with the small flag set.
 */
package com.aspose.metafiles.obfuscated;

/** EMR_POLYGON16 (86). */
final class EmfPolygon16Record extends EmfPolygonRecord
{
    EmfPolygon16Record() { super(true); }
    public int recordType() { return EMR_POLYGON16; }
}
