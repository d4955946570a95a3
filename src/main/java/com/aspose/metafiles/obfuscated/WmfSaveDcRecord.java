/*
 * Calls pushState on the renderer when played; the record carries no parameters, so read does
 * nothing and its size is zero.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

/** META_SAVEDC (0x001E). */
final class WmfSaveDcRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len) {}
    public short recordFunction() { return 0x001E; }
    protected int parameterSize() { return 0; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.pushState(); }
}
