/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * selectGdiObject.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SELECTOBJECT (0x012D). */
public final class WmfSelectObjectRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x012D; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.selectGdiObject(value); }
}
