package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;
import com.aspose.metafiles.WmfMetafile;

import java.util.Arrays;

/**
 * META_CREATEPATTERNBRUSH (0x01F9): a Bitmap16 header (10 bytes and 4 unused), 18 reserved bytes,
 * then the pattern's bits.
 */
final class WmfCreatePatternBrushRecord extends WmfRecord
{
    public void read(byte[] data, int off, int len) throws MetafilesException
    {
        // the header is put right before the bits, as DibImage.readBitmap reads them
        byte[] bitmap = Arrays.copyOfRange(data, off + 22, off + len);
        // The copy starts 10 bytes before the bits, so these header bytes overwrite reserved ones
        // and end where the bits begin.
        System.arraycopy(data, off, bitmap, 0, 10);
        // The record needs len of at least 32, or the copy and header placement fail.
        pattern.readBitmap(bitmap, 0, bitmap.length);
        size = len;
    }

    public short recordFunction() { return 0x01F9; }
    protected int parameterSize() { return size; }

    public void play(MetafileRenderer renderer, WmfMetafile metafile, int index) throws MetafilesException
    {
        renderer.addGdiObject(new PatternBrush(pattern.getBufferedImage()));
    }

    private final DibImage pattern = new DibImage();
    private int size;
}
