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
    public static int readUInt8(byte[] b, int off)
    {
        // Masking undoes sign extension: byte -1 reads as 255.
        return b[off] & 0xFF;
    }

    /** Signed 16-bit integer. */
    public static short readInt16(byte[] b, int off)
    {
        // The cast keeps the low 16 bits as signed: 0xFFFF reads as -1.
        return (short)readUInt16(b, off);
    }

    /** Unsigned 16-bit integer. */
    public static int readUInt16(byte[] b, int off)
    {
        // Low byte first: bytes 0x34, 0x12 read as 0x1234.
        return readUInt8(b, off) | readUInt8(b, off + 1) << 8;
    }

    /** Signed 32-bit integer. */
    public static int readInt32(byte[] b, int off)
    {
        // The high half needs no mask, because the shift moves it into the sign bits: bytes 01 00
        // 00 80 give 0x80000001, which is negative.
        return readUInt16(b, off) | readUInt16(b, off + 2) << 16;
    }

    /** UTF-16LE character. */
    public static char readChar16(byte[] b, int off)
    {
        return (char)readUInt16(b, off);
    }

    /** RECTL (left, top, right, bottom as int32). */
    public static Rectangle readRectL(byte[] b, int off)
    {
        // Corners become width and height; right less than left gives a negative width.
        return corners(readInt32(b, off), readInt32(b, off + 4), readInt32(b, off + 8), readInt32(b, off + 12));
    }

    /** RECT of 16-bit values (left, top, right, bottom). */
    public static Rectangle readRect16(byte[] b, int off)
    {
        return corners(readInt16(b, off), readInt16(b, off + 2), readInt16(b, off + 4), readInt16(b, off + 6));
    }

    private static Rectangle corners(int left, int top, int right, int bottom)
    {
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /** POINTL (x, y as int32). */
    public static Point readPointL(byte[] b, int off)
    {
        return new Point(readInt32(b, off), readInt32(b, off + 4));
    }

    /** POINTS (x, y as int16). */
    public static Point readPointS(byte[] b, int off)
    {
        // Both coordinates are signed 16-bit values, sign-extended into int.
        return new Point(readInt16(b, off), readInt16(b, off + 2));
    }

    /** SIZEL (cx, cy as int32). */
    public static Dimension readSizeL(byte[] b, int off)
    {
        return new Dimension(readInt32(b, off), readInt32(b, off + 4));
    }

    /** XFORM (eM11, eM12, eM21, eM22, eDx, eDy as float). */
    public static AffineTransform readXForm(byte[] b, int off)
    {
        double[] m = new double[6];
        for (int i = 0; i < 6; i++)
            m[i] = Float.intBitsToFloat(readInt32(b, off + 4 * i));
        // AffineTransform takes m00, m10, m01, m11, m02, m12, which is the XFORM order.
        return new AffineTransform(m);
    }

    /** COLORREF (red, green, blue, reserved). */
    public static Color readColorRef(byte[] b, int off)
    {
        // The reserved byte is skipped, so the colour is always opaque.
        return new Color(readUInt8(b, off), readUInt8(b, off + 1), readUInt8(b, off + 2));
    }

    /** Writes a 32-bit integer. */
    public static void writeInt32(byte[] b, int off, int v)
    {
        for (int i = 0; i < 4; i++)
            b[off + i] = (byte)(v >> 8 * i);
    }
}
