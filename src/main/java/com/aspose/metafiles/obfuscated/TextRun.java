package com.aspose.metafiles.obfuscated;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * A run of text to draw.
 */
public abstract class TextRun
{
    /** Copies len bytes of src from off. */
    byte[] copyBytes(byte[] src, int off, int len)
    {
        // The copy is zero-padded where off + len runs past src; a negative len throws.
        return Arrays.copyOfRange(src, off, off + len);
    }

    /** Reference point. */
    public Point referencePoint;
    /** The text, or null while it is in ansiBytes undecoded. */
    public String decodedText;
    /** The ANSI bytes of the text. */
    public byte[] ansiBytes;
    /** Options (ETO_OPAQUE 2, ETO_CLIPPED 4). */
    public int options;
    /** Opaque or clipping rectangle. */
    public Rectangle optionRect;
    /** Character advances (dx), or null. */
    public int[] dxArray;
}
