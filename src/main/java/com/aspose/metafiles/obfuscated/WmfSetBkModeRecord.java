/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * background mode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETBKMODE (0x0102). */
public final class WmfSetBkModeRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x0102; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setBackgroundMode(value); }
}
