package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.geom.Arc2D;

/** META_CHORD (0x0830): the arc of META_ARC closed by a straight line, filled. */
final class WmfChordRecord extends WmfArcRecord
{
    public short recordFunction() { return 0x0830; }
    /**
     * The chord is filled with the brush first, then outlined with the pen.
     */
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { paint(renderer, arc(Arc2D.CHORD)); }
}
