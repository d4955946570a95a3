package com.aspose.metafiles;

import static com.aspose.metafiles.WmfBytes.*;
import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * WMF state, mapping, object, clip and region records, played on a 100x100 image where one
 * metafile unit is one pixel. The notice drawn on top (rows 30 to 60) is not looked at.
 */
public class WmfRecordsTest {

	private static final int WHITE = 0xFFFFFF, RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF;

	/** CREATEREGION of one rectangle. */
	private static int[] region(int l, int t, int right, int b) {
		// One scan covering rows t to b, with a single span from l to right.
		return r(0x06FF, 0, 6, 0, 0, 34, 1, 2, l, t, right, b, 2, t, b, l, right, 2);
	}

	private static BufferedImage draw(byte[] wmf) throws Exception {
		WmfMetafile m = new WmfMetafile(new ByteArrayInputStream(wmf));
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 100, 100);
		// The inverse of the rendering's pixels per unit, so one metafile unit is one image pixel.
		g.scale(m.getMupi() / m.getDpi(), m.getMupi() / m.getDpi());
		m.playMetafile(g);
		return img;
	}

	private static void assertPixels(BufferedImage img, int... xyRgb) {
		// Alpha is masked off so that only RGB is compared.
		for (int i = 0; i < xyRgb.length; i += 3)
			assertEquals("pixel " + xyRgb[i] + "," + xyRgb[i + 1], Integer.toHexString(xyRgb[i + 2]),
					Integer.toHexString(img.getRGB(xyRgb[i], xyRgb[i + 1]) & 0xFFFFFF));
	}

	@Test
	public void mappingSaveRestoreAndFixedMapMode() throws Exception {
		// The 0..10 region is painted three times, once under each mapping.
		BufferedImage img = draw(wmf(1000, brush(RED), r(0x012D, 0), region(0, 0, 10, 10),
				// SaveDC; viewport org (20,70), extent 200x200 over the 100x100 window at (5,5)
				r(0x001E), r(0x020D, 70, 20), r(0x020E, 200, 200), r(0x020B, 5, 5), r(0x012B, 1),
				// RestoreDC -1 brings the 1:1 mapping back
				r(0x0127, -1), r(0x012B, 1),
				// MM_HIENGLISH at 1000 units per inch: one unit a pixel, y upwards from (50,100)
				r(0x0103, 5), r(0x020D, 100, 50), r(0x012B, 1)));
		// With the viewport at scale 2, x goes to 20 + 2(x - 5) and y to 70 + 2(y - 5), so the
		// region covers 10..30 by 60..80. At 1:1 it covers 0..10. Under MM_HIENGLISH it covers x
		// 50..60 and y 100 - 10 .. 100, which is 90..100.
		assertPixels(img, 12, 62, RED, 28, 78, RED, 32, 75, WHITE, 8, 65, WHITE, 5, 5, RED, 15, 15, WHITE,
				55, 95, RED, 55, 85, WHITE);
	}

	@Test
	public void objectsTakeHandlesAndPenAndBrushReachTheDrawing() throws Exception {
		// the palette takes handle 0, so the pen is 1 and the brush 2; then a square by POLYPOLYGON
		byte[] f = wmf(1000, r(0x00F7, 0x300, 1, 0, 0), pen(6, BLUE), brush(GREEN), r(0x012D, 1), r(0x012D, 2),
				r(0x0538, 1, 4, 20, 62, 80, 62, 80, 92, 20, 92), r(0x0626, 15, 2, 0x4241));
		// The 6-wide pen centred on x = 20 covers about 17 to 23, so x = 15 stays white.
		assertPixels(draw(f), 50, 77, GREEN, 20, 77, BLUE, 18, 77, BLUE, 22, 77, BLUE, 15, 77, WHITE);
		assertEquals(1, new WmfMetafile(new ByteArrayInputStream(f)).getComments().length);
	}

	@Test
	public void regionsClipAndRasterOperation() throws Exception {
		// Handles follow creation order: brushes 0 and 1, then regions 2 to 6.
		BufferedImage img = draw(wmf(1000, brush(RED), brush(BLUE), r(0x012D, 0), region(0, 0, 30, 30),
				region(30, 0, 60, 30), region(60, 0, 100, 30), region(0, 0, 10, 10), region(0, 60, 100, 100),
				// FillRegion (brush 1 on region 2), PaintRegion 3 with the red brush still selected
				r(0x0228, 1, 2), r(0x012B, 3), r(0x0429, 3, 3, 1, 4), r(0x012A, 5),
				// IntersectClipRect (0,60,50,100), ExcludeClipRect (10,70,20,80)
				r(0x0416, 100, 50, 60, 0), r(0x0415, 80, 20, 70, 10), r(0x012B, 6),
				// R2_XORPEN, then the same brush on the same region: red xor red
				r(0x0104, 7), r(0x012B, 6)));
		// At (5, 5) the inverted blue reads yellow. At (80, 1) the outline of region 4 is blue
		// while its inside at (80, 15) stays white. Red xor red is black at (40, 90). (60, 90) is
		// outside the intersected clip, and (15, 75) is inside the excluded box.
		assertPixels(img, 15, 15, BLUE, 5, 5, 0xFFFF00, 45, 15, RED, 61, 15, BLUE, 80, 1, BLUE, 80, 15, WHITE,
				40, 90, 0, 60, 90, WHITE, 15, 75, WHITE);
	}
}
