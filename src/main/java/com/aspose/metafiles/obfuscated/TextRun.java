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
    byte[] if_(byte[] src, int off, int len)
    {
        return Arrays.copyOfRange(src, off, off + len);
    }

    /** Reference point. */
    public Point do__2;
    /** The text, or null while it is in for_ undecoded. */
    public String if_;
    /** The ANSI bytes of the text. */
    public byte[] for_;
    /** Options (ETO_OPAQUE 2, ETO_CLIPPED 4). */
    public int int_;
    /** Opaque or clipping rectangle. */
    public Rectangle new_;
    /** Character advances (dx), or null. */
    public int[] try_;
}
