/*
 * Represents a region as a list of rectangles with a bounding box, read from either of two binary
 * layouts, and exposes it as a Java2D Shape. readEmf and readWmf each fill bounds and rects and
 * return the number of bytes they consumed, so the caller can advance. Point and area tests first
 * reject anything outside bounds and then try each rectangle in turn. Path iteration is handed to
 * RegionPathIterator. clone copies bounds and every rectangle so the copy can change
 * independently.
 */
package com.aspose.metafiles.obfuscated;

import com.aspose.metafiles.MetafilesException;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

final class MetaRegion implements Shape, Cloneable {

    /**
     * Reads a 32-byte header: a size, a type, a rectangle count, 4 skipped bytes and a 16-byte
     * bounds box. A positive size moves the rectangle list to that distance from the start. With a
     * size of 32 and 2 rectangles, the method returns 32 + 2 * 16 = 64.
     */
    int readEmf(final byte[] raw, int offset) {
        final int o0 = offset;
        final int regionDataSize = LittleEndian.readInt32(raw, offset);
        offset += 4;
        final int regionType = LittleEndian.readInt32(raw, offset);
        offset += 4;
        final int countRects = LittleEndian.readInt32(raw, offset);
        offset += 4;
        offset += 4;
        bounds = LittleEndian.readRectL(raw, offset);
        offset += 0x10;
        if (regionDataSize > 0)
            offset = o0 + regionDataSize;
        rects = new Rectangle[countRects];
        for (int i = 0; i < countRects; i++) {
            rects[i] = LittleEndian.readRectL(raw, offset);
            offset += 0x10;
        }
        return offset - o0;
    }

    /**
     * Makes two passes over the scan list. The first only checks layout: each coordinate count
     * must be even, each scan must end with a copy of its count, and all scans must fit inside
     * regionSize. The second builds the rectangles.
     */
    int readWmf(final byte[] raw, int offset) throws MetafilesException {
        final int offs = offset;
        offset += 8;
        final int regionSize = LittleEndian.readUInt16(raw, offset);
        offset += 2;
        final int scanCount = LittleEndian.readUInt16(raw, offset);
        offset += 2;
        final int maxScan = LittleEndian.readUInt16(raw, offset) / 2;
        offset += 2;
        bounds = LittleEndian.readRect16(raw, offset);
        offset += 8;
        int totalScans = 0;
        int i = offset;
        for (int k = 0; k < scanCount; k++) {
            final int count = LittleEndian.readUInt16(raw, i);
            i += 2;
            if ((count & 1) == 1)
                throw new MetafilesException("Error reading WMF region");
            // Each scan takes 2 + 4 + 2 * count + 2 bytes and yields count / 2 rectangles; a count
            // of 4 spans 16 bytes and gives 2 rectangles.
            final int cs = count / 2;
            totalScans += cs;
            i += 4;
            i += count;
            i += count;
            if(count != LittleEndian.readUInt16(raw, i))
                throw new MetafilesException("Error reading WMF region");
            i += 2;
        }
        // This check runs before any rectangle is allocated, so an overrunning region throws with
        // rects left unchanged.
        if(i - offs > regionSize)
            throw new MetafilesException("Error reading WMF region");
        rects = new Rectangle[totalScans];
        int ri = 0;
        for (int j = 0; j < scanCount; j++) {
            final int count = LittleEndian.readUInt16(raw, offset);
            offset += 2;
            final int nrects = count / 2;
            final short top = LittleEndian.readInt16(raw, offset);
            offset += 2;
            final short bottom = LittleEndian.readInt16(raw, offset);
            offset += 2;
            for (int k = 0; k < nrects; k++) {
                final short l = LittleEndian.readInt16(raw, offset);
                offset += 2;
                final short r = LittleEndian.readInt16(raw, offset);
                offset += 2;
                // Coordinates are signed 16-bit, and each pair shares the top and bottom of its
                // scan.
                rects[ri++] = new Rectangle(l, top, r - l, bottom - top);
            }
            // Skips the trailing copy of the count, which the first pass already checked.
            offset += 2;
        }
        // Returns at least regionSize, so any padding after the scans is skipped too.
        return Math.max(offset - offs, regionSize);
    }

    int sizeInBytes() {
        // Matches the EMF layout: a 32-byte header plus 16 bytes per rectangle.
        return 0x20 + (rects != null ? rects.length : 0) * 0x10;
    }

    // Ограничивающий прямоугольник региона
    Rectangle bounds;
    // Прямоугольники, составляющие регион
    Rectangle[] rects;

    @Override
    public Rectangle getBounds() {
        return (Rectangle) bounds.clone();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return (Rectangle) bounds.clone();
    }

    @Override
    public boolean contains(double rx, double ry) {
        // The bounds test rejects most points cheaply before the linear scan.
        if(!bounds.contains(rx, ry))
            return false;
        for(int i = 0; i < rects.length; ++i)
            if(rects[i].contains(rx, ry))
                return true;
        return false;
    }

    @Override
    public boolean contains(Point2D p) {
        return contains(p.getX(), p.getY());
    }

    @Override
    public boolean intersects(final double rx, final double ry,
                              final double rw, final double rh) {
        if(!bounds.intersects(rx, ry, rw, rh))
            return false;
        for(int i = 0; i < rects.length; ++i)
            if(rects[i].intersects(rx, ry, rw, rh))
                return true;
        return false;
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public boolean contains(final double rx, final double ry,
                            final double rw, final double rh) {
        return false;
    }

    @Override
    public boolean contains(final Rectangle2D r) {
        return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return new RegionPathIterator(this, at);
    }

    @Override
    public PathIterator getPathIterator(final AffineTransform at,
                                        double flatness) {
        // Flatness is ignored, since a region made of rectangles has only straight edges.
        return new RegionPathIterator(this, at);
    }

    @Override
    public Object clone() {
        MetaRegion c = null;
        try {
            c = (MetaRegion)super.clone();
            c.bounds = (Rectangle)bounds.clone();
            // Only the array length is taken from the copy, since super.clone shares the array;
            // the loop then fills the new array with independent rectangles.
            c.rects = new Rectangle[c.rects.length];
            for(int i = 0; i < c.rects.length; ++i)
                c.rects[i] = (Rectangle) rects[i].clone();
        } catch(CloneNotSupportedException uhe) {
            // игнорируем, такой он и есть
        }
        return c;
    }
}
