/*
 * Passes its arguments x and y, which are in call order after reading, to the renderer's
 * moveCurrentPoint.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_MOVETO (0x0214). */
final class WmfMoveToRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0214; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.moveCurrentPoint(args[0], args[1]); }
}
