package com.aspose.metafiles.obfuscated;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Little-endian readers of the metafile data types, and the int32 writer.
 */
public final class LittleEndian
{
    /** Unsigned byte. */
    public static int do__2(byte[] b, int off)
    {
        return b[off] & 0xFF;
    }

    /** Signed 16-bit integer. */
    public static short if_(byte[] b, int off)
    {
        return (short)for_(b, off);
    }

    /** Unsigned 16-bit integer. */
    public static int for_(byte[] b, int off)
    {
        return do__2(b, off) | do__2(b, off + 1) << 8;
    }

    /** Signed 32-bit integer. */
    public static int int_(byte[] b, int off)
    {
        return for_(b, off) | for_(b, off + 2) << 16;
    }

    /** UTF-16LE character. */
    public static char void_(byte[] b, int off)
    {
        return (char)for_(b, off);
    }

    /** RECTL (left, top, right, bottom as int32). */
    public static Rectangle try_(byte[] b, int off)
    {
        return corners(int_(b, off), int_(b, off + 4), int_(b, off + 8), int_(b, off + 12));
    }

    /** RECT of 16-bit values (left, top, right, bottom). */
    public static Rectangle byte_(byte[] b, int off)
    {
        return corners(if_(b, off), if_(b, off + 2), if_(b, off + 4), if_(b, off + 6));
    }

    private static Rectangle corners(int left, int top, int right, int bottom)
    {
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /** POINTL (x, y as int32). */
    public static Point case_(byte[] b, int off)
    {
        return new Point(int_(b, off), int_(b, off + 4));
    }

    /** POINTS (x, y as int16). */
    public static Point char_(byte[] b, int off)
    {
        return new Point(if_(b, off), if_(b, off + 2));
    }

    /** SIZEL (cx, cy as int32). */
    public static Dimension else_(byte[] b, int off)
    {
        return new Dimension(int_(b, off), int_(b, off + 4));
    }

    /** XFORM (eM11, eM12, eM21, eM22, eDx, eDy as float). */
    public static AffineTransform long_(byte[] b, int off)
    {
        double[] m = new double[6];
        for (int i = 0; i < 6; i++)
            m[i] = Float.intBitsToFloat(int_(b, off + 4 * i));
        return new AffineTransform(m);
    }

    /** COLORREF (red, green, blue, reserved). */
    public static Color this_(byte[] b, int off)
    {
        return new Color(do__2(b, off), do__2(b, off + 1), do__2(b, off + 2));
    }

    /** Writes a 32-bit integer. */
    public static void do__4(byte[] b, int off, int v)
    {
        for (int i = 0; i < 4; i++)
            b[off + i] = (byte)(v >> 8 * i);
    }
}
