/*
 * When played, passes the first four inherited parameters, in stored order, to the renderer's
 * viewport scaling; reading and sizing are inherited.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SCALEVIEWPORTEXT (0x0412). */
final class WmfScaleViewportExtRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x0412; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.scaleViewport(args[0], args[1], args[2], args[3]); }
}
