/*
 * When played, passes the record's single 16-bit value, read by the base class, to the renderer's
 * restoreState.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_RESTOREDC (0x0127). */
final class WmfRestoreDcRecord extends WmfValueRecord
{
    public short recordFunction() { return 0x0127; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.restoreState(value); }
}
