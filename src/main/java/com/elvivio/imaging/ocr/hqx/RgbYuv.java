package com.elvivio.imaging.ocr.hqx;

/**
 * Tells whether two RGB colours look alike, by comparing them in YUV.
 */
public class RgbYuv {

    // largest differences in luma and in each chroma that still count as alike
    private static final int Y_TOLERANCE = 48;
    private static final int U_TOLERANCE = 8;
    private static final int V_TOLERANCE = 8;

    // per channel value: its share of Y, U and V, scaled by 1024
    private static int[][] yTable;
    private static int[][] uTable;
    private static int[][] vTable;

    /**
     * Prepares the RGB to YUV tables; later calls do nothing.
     */
    public static synchronized void hqxInit() {
        if (null != yTable) {
            return;
        }
        int[][] y = new int[3][256];
        int[][] u = new int[3][256];
        int[][] v = new int[3][256];
        for (int c = 0; c < 256; c++) {
            // Each entry is the channel value times its weight, scaled by 1024 so the sums stay
            // integers. For white (255, 255, 255), Y is 78078 + 153277 + 29768 = 261123, and
            // 261123 >> 10 = 255.
            y[0][c] = Math.round(c * 0.299f * 1024);
            y[1][c] = Math.round(c * 0.587f * 1024);
            y[2][c] = Math.round(c * 0.114f * 1024);
            u[0][c] = Math.round(c * -0.169f * 1024);
            u[1][c] = Math.round(c * -0.331f * 1024);
            u[2][c] = Math.round(c * 0.5f * 1024);
            v[0][c] = Math.round(c * 0.5f * 1024);
            v[1][c] = Math.round(c * -0.419f * 1024);
            v[2][c] = Math.round(c * -0.081f * 1024);
        }
        // yTable is set last because hqxInit tests only yTable to tell whether the tables are
        // ready.
        uTable = u;
        vTable = v;
        yTable = y;
    }

    /**
     * The shift by 10 undoes the 1024 scale. On a negative U or V sum it rounds down, so -513 >>
     * 10 = -1.
     */
    private static int component(int[][] table, int rgb) {
        return (table[0][(rgb >> 16) & 0xFF] + table[1][(rgb >> 8) & 0xFF] + table[2][rgb & 0xFF]) >> 10;
    }

    /**
     * True when the colours (alpha ignored) differ by no more than the tolerances in Y, U and V.
     */
    public static boolean alike(int rgb1, int rgb2) {
        // Identical RGB skips the table lookups. The mask drops alpha, so colours that differ only
        // in alpha count as alike.
        if (((rgb1 ^ rgb2) & 0xFFFFFF) == 0) {
            return true;
        }
        // This reads the tables, so hqxInit must have run first; otherwise a null table throws
        // here.
        return Math.abs(component(yTable, rgb1) - component(yTable, rgb2)) <= Y_TOLERANCE
                && Math.abs(component(uTable, rgb1) - component(uTable, rgb2)) <= U_TOLERANCE
                && Math.abs(component(vTable, rgb1) - component(vTable, rgb2)) <= V_TOLERANCE;
    }
}
