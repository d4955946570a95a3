/*
 * Draws the rectangle returned by the inherited rect() through the inherited paint; reading and
 * sizing come from the base class.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_RECTANGLE (0x041B). */
final class WmfRectangleRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x041B; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { paint(renderer, rect()); }
}
