package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/** META_TEXTOUT (0x0521): the length, the text (padded to a word), then y and x. */
public final class WmfTextOutRecord extends WmfRecord
{
    public WmfTextRun textRun;

    public void read(byte[] data, int off, int len)
    {
        int n = LittleEndian.readUInt16(data, off);
        textRun = new WmfTextRun();
        textRun.ansiBytes = textRun.copyBytes(data, off + 2, n);
        // The text is padded to an even length, so 5 text bytes take 6. y then sits at off + 8 and
        // x at off + 10 from the record start.
        off += 2 + (n + 1) / 2 * 2;
        textRun.referencePoint = new Point(LittleEndian.readInt16(data, off + 2), LittleEndian.readInt16(data, off));
    }

    public short recordFunction() { return 0x0521; }
    /**
     * 6 covers the length word plus y and x, so 5 text bytes give 6 + 6 = 12.
     */
    protected int parameterSize() { return 6 + (textRun.ansiBytes.length + 1) / 2 * 2; }

    /** Draws in the renderer's mode 2, the one a WMF's locked map mode selects its font in. */
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.drawText(textRun, 2, 1, 1); }
}
