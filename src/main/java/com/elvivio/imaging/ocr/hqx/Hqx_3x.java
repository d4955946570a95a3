package com.elvivio.imaging.ocr.hqx;

/**
 * Edge-aware 3x magnification: each pixel becomes a 3x3 block whose corner and edge pixels take
 * the colour of the neighbours an edge runs along, so diagonal strokes stay smooth. Needs
 * {@link RgbYuv#hqxInit()} first.
 */
public class Hqx_3x {

    /**
     * Magnifies src (w x h packed RGB ints) into dst ((3w) x (3h)); every output pixel is opaque.
     */
    public static void hq3x_32_rb(int[] src, int[] dst, int w, int h) {
        int dw = w * 3;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x];
                int n = pixel(src, w, h, x, y - 1);
                int s = pixel(src, w, h, x, y + 1);
                int west = pixel(src, w, h, x - 1, y);
                int e = pixel(src, w, h, x + 1, y);
                int nw = pixel(src, w, h, x - 1, y - 1);
                int ne = pixel(src, w, h, x + 1, y - 1);
                int sw = pixel(src, w, h, x - 1, y + 1);
                int se = pixel(src, w, h, x + 1, y + 1);

                // an edge cuts a corner when its two neighbours are alike and differ from the
                // neighbours across from them
                boolean tl = cut(west, n, e, s);
                // This is the top-left test rotated a quarter turn for each further corner.
                boolean tr = cut(n, e, s, west);
                boolean br = cut(e, s, west, n);
                boolean bl = cut(s, west, n, e);

                // The block is row-major 3x3. Corners take the cut edge's colour, edge middles
                // take it only where the diagonal neighbour differs from p, and the centre stays
                // p.
                int[] block = {
                    tl ? west : p,
                    (tl && !RgbYuv.alike(p, ne)) || (tr && !RgbYuv.alike(p, nw)) ? n : p,
                    tr ? e : p,
                    (bl && !RgbYuv.alike(p, nw)) || (tl && !RgbYuv.alike(p, sw)) ? west : p,
                    p,
                    (tr && !RgbYuv.alike(p, se)) || (br && !RgbYuv.alike(p, ne)) ? e : p,
                    bl ? west : p,
                    (br && !RgbYuv.alike(p, sw)) || (bl && !RgbYuv.alike(p, se)) ? s : p,
                    br ? e : p
                };
                // The block starts at output row 3y, column 3x. For x = 2, y = 1, w = 4 that is 1
                // * 3 * 12 + 6 = 42.
                int d = y * 3 * dw + x * 3;
                for (int i = 0; i < 9; i++) {
                    // Alpha is forced to 0xFF, so any alpha in src is dropped.
                    dst[d + (i / 3) * dw + i % 3] = block[i] | 0xFF000000;
                }
            }
        }
    }

    private static boolean cut(int a, int b, int c, int d) {
        // For the top-left corner this means west is like north, north is unlike east, and west is
        // unlike south.
        return RgbYuv.alike(a, b) && !RgbYuv.alike(b, c) && !RgbYuv.alike(a, d);
    }

    // pixels outside the image repeat the nearest edge pixel
    private static int pixel(int[] src, int w, int h, int x, int y) {
        // With clamping, a 1x1 image uses p for all eight neighbours, so nothing is cut.
        return src[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }
}
