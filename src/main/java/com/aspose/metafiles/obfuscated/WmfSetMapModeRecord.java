/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * setMapMode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETMAPMODE (0x0103). */
public final class WmfSetMapModeRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x0103; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setMapMode(value); }
}
