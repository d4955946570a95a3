package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.WmfMetafile;

import java.awt.Point;

/**
 * META_EXTTEXTOUT (0x0A32): y, x, the length, the options, the rectangle (only with ETO_OPAQUE or
 * ETO_CLIPPED), the text (padded to a word) and, when the record holds them, one advance a byte.
 */
final class WmfExtTextOutRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len)
    {
        size = len;
        int end = off + len;
        // The file holds y before x, so x comes from off + 2.
        run.referencePoint = new Point(LittleEndian.readInt16(data, off + 2), LittleEndian.readInt16(data, off));
        int n = LittleEndian.readUInt16(data, off + 4);
        run.options = LittleEndian.readUInt16(data, off + 6);
        off += 8;
        // 6 is ETO_OPAQUE | ETO_CLIPPED; either flag brings an 8-byte rectangle.
        if ((run.options & 6) != 0)
        {
            run.optionRect = LittleEndian.readRect16(data, off);
            off += 8;
        }
        run.ansiBytes = run.copyBytes(data, off, n);
        // The text is padded to an even length: 5 bytes take 6.
        off += (n + 1) / 2 * 2;
        // Advances are read only if 2 * n bytes remain; otherwise dxArray stays null.
        if (end - off >= 2 * n)
        {
            run.dxArray = new int[n];
            for (int i = 0; i < n; i++)
                run.dxArray[i] = LittleEndian.readInt16(data, off + 2 * i);
        }
    }

    public short recordFunction() { return 0x0A32; }
    protected int parameterSize() { return size; }
    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) { renderer.drawText(run, 2, 1, 1); }

    private final WmfTextRun run = new WmfTextRun();
    private int size;
}
