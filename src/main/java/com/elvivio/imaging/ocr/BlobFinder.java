package com.elvivio.imaging.ocr;

import java.util.List;

/**
 * Finds the blobs (8-connected areas of one value) in a one-byte-per-pixel image.
 */
public class BlobFinder {

    private final int width;
    private final int height;

    public BlobFinder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Adds to blobs, in scan order, every area of pixels equal to matchVal whose mass lies in
     * [minMass, maxMass]. Nothing reads an output image, so dst (in the processingMode's layout)
     * is left as given.
     */
    public void detectBlobs(byte[] src, byte[] dst, int minMass, int maxMass, byte matchVal, List<BlobDescriptor> blobs, int processingMode) {
        // src must hold at least width * height bytes, row-major, one byte per pixel.
        int n = width * height;
        boolean[] seen = new boolean[n];
        // Each pixel is pushed at most once, so n slots are enough. The explicit stack keeps call
        // depth independent of blob size.
        int[] stack = new int[n];
        for (int start = 0; start < n; start++) {
            if (src[start] != matchVal || seen[start]) {
                continue;
            }
            int xMin = width, xMax = -1, yMin = height, yMax = -1, mass = 0, top = 0;
            // Marking a pixel when it is pushed, not popped, keeps it from entering the stack
            // twice.
            seen[start] = true;
            stack[top++] = start;
            while (top > 0) {
                int p = stack[--top];
                int x = p % width;
                int y = p / width;
                mass++;
                xMin = Math.min(xMin, x);
                xMax = Math.max(xMax, x);
                yMin = Math.min(yMin, y);
                yMax = Math.max(yMax, y);
                // Neighbours are clamped to the image. The 3x3 window includes the pixel itself,
                // which is already marked seen.
                for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
                        int q = ny * width + nx;
                        if (src[q] == matchVal && !seen[q]) {
                            seen[q] = true;
                            stack[top++] = q;
                        }
                    }
                }
            }
            // Blobs outside the mass range stay marked seen, so their pixels never start another
            // blob.
            if (mass >= minMass && mass <= maxMass) {
                blobs.add(new BlobDescriptor(xMin, xMax, yMin, yMax, mass));
            }
        }
    }
}
