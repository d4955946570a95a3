/*
 * Parses a WMF LogFont when read and, when played, wraps it in a FontSpec built against the
 * renderer and adds that as a GDI object.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

/** META_CREATEFONTINDIRECT (0x02FB). */
public final class WmfCreateFontIndirectRecord extends WmfRecord
{
    public WmfLogFont logFont;

    public void read(byte[] data, int off, int len)
    {
        logFont = new WmfLogFont();
        logFont.read(data, off);
    }

    public short recordFunction() { return 0x02FB; }
    /**
     * Valid only after read has run, because logFont is null until then.
     */
    protected int parameterSize() { return logFont.size(); }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(new FontSpec(renderer, logFont));
    }
}
