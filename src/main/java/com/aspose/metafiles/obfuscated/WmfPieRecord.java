package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.geom.Arc2D;

/** META_PIE (0x081A): the arc of META_ARC closed through the centre, filled. */
final class WmfPieRecord extends WmfArcRecord
{
    public short recordFunction() { return 0x081A; }
    /**
     * Like Chord, the pie is filled with the brush, then outlined with the pen.
     */
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { paint(renderer, arc(Arc2D.PIE)); }
}
