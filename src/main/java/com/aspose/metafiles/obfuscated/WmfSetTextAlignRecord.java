/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * setTextAlign.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETTEXTALIGN (0x012E). */
public final class WmfSetTextAlignRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x012E; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setTextAlign(value); }
}
