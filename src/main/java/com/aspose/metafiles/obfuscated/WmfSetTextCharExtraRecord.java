/*
 * When played, passes the record's one 16-bit value, read by the base class, to the renderer's
 * setTextCharExtra.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SETTEXTCHAREXTRA (0x0108). */
public final class WmfSetTextCharExtraRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x0108; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.setTextCharExtra(value); }
}
