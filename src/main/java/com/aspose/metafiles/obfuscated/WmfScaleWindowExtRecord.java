/*
 * When played, passes the first four inherited parameters, in stored order, to the renderer's
 * window scaling; reading and sizing are inherited.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SCALEWINDOWEXT (0x0410). */
final class WmfScaleWindowExtRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0410; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.scaleWindow(args[0], args[1], args[2], args[3]); }
}
