/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * setRop.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETROP2 (0x0104). */
public final class WmfSetRop2Record extends WmfValueRecord
{
    public short recordFunction() { return 0x0104; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setRop(value); }
}
