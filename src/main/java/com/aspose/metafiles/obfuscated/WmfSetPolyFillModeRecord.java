/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * setFillMode.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETPOLYFILLMODE (0x0106). */
final class WmfSetPolyFillModeRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x0106; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setFillMode(value); }
}
