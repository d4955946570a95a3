/*
 * A record with no parameters: read takes nothing, the parameter size is zero and the inherited
 * play draws nothing.
 */
package com.aspose.metafiles.obfuscated;

/** META_REALIZEPALETTE (0x0035). */
final class WmfRealizePaletteRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len) {}
    public short recordFunction() { return 0x0035; }
    protected int parameterSize() { return 0; }
}
