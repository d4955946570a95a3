package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_POLYGON (0x0324): read as META_POLYLINE, filled and closed. */
final class WmfPolygonRecord extends WmfPolylineRecord
{
    public short recordFunction() { return 0x0324; }
    /**
     * The points are read exactly as for a polyline. Only the renderer call differs, and polygon
     * closes and fills the shape.
     */
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.polygon(points); }
}
