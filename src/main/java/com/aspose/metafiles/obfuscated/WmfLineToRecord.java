/*
 * Passes its arguments x and y, which are in call order after reading, to the renderer's
 * lineCurrentPoint.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_LINETO (0x0213). */
final class WmfLineToRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0213; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.lineCurrentPoint(args[0], args[1]); }
}
