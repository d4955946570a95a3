package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Rectangle;

/** META_PATBLT (0x061D): the raster operation (32 bits, first in the file) on a rectangle. */
final class WmfPatBltRecord extends WmfParamsRecord
{
    public short recordFunction() { return 0x061D; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index)
    {
        // Reversal puts the operation's high word in args[4], low in args[5]; the mask stops sign
        // extension.
        renderer.drawImageRaster(args[4] << 16 | args[5] & 0xFFFF, null, new Rectangle(args[0], args[1], args[2], args[3]), null);
    }
}
