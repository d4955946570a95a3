package com.elvivio.imaging.ocr;

/**
 * Bounding box (min and max inclusive) and pixel count of one blob found in an image.
 */
public class BlobDescriptor {

    public int xMin;
    public int xMax;
    public int yMin;
    public int yMax;
    public int mass;

    /**
     * The argument order is xMin, xMax, yMin, yMax, not x, y, width, height.
     */
    public BlobDescriptor(int xMin, int xMax, int yMin, int yMax, int mass) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        this.mass = mass;
    }

    public int getWidth() {
        // The bounds are inclusive, so a one-pixel blob has width 1.
        return xMax - xMin + 1;
    }

    public int getHeight() {
        return yMax - yMin + 1;
    }

    @Override
    public String toString() {
        return "BlobDescriptor: x " + xMin + "-" + xMax + ", y " + yMin + "-" + yMax + ", mass " + mass;
    }
}
