package com.aspose.metafiles;

import static com.aspose.metafiles.EmfBytes.assertPixel;
import static com.aspose.metafiles.EmfBytes.f;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** EMF state, mapping, object and path records played on an image (the notice band, rows 30-60, is not checked). */
public class EmfRecordsTest {

	private static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, WHITE = 0xFFFFFF;

	private final EmfBytes emf = new EmfBytes();

	private void rec(int... typeAndFields) {
		emf.rec(typeAndFields);
	}

	/** BeginPath, a closed rectangle from MoveToEx and LineTo, EndPath. */
	private void rect(int x0, int y0, int x1, int y1) {
		rec(59);
		rec(27, x0, y0);
		rec(54, x1, y0);
		rec(54, x1, y1);
		rec(54, x0, y1);
		rec(61);
		rec(60);
	}

	/** The records on a white image. */
	private BufferedImage play() throws Exception {
		// TYPE_INT_RGB has no alpha, so every pixel left unpainted reads as the white fill.
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 100);
		emf.load().playMetafile(g);
		return img;
	}

	@Test
	public void windowViewportWorldTransformAndSaveRestore() throws Exception {
		rec(39, 1, 0, 0x0000FF, 0); // solid red brush in slot 1
		rec(39, 2, 0, 0xFF0000, 0); // solid blue brush in slot 2
		rec(37, 1);
		rec(37, 0x80000008); // NULL_PEN
		rec(17, 8); // MM_ANISOTROPIC
		// A 10x10 window over a 100x100 viewport gives a scale of 10, the factor in the mapping
		// below.
		rec(9, 10, 10);
		rec(11, 100, 100);
		rec(10, 1, 1);
		rec(12, 10, 0); // (x, y) -> (10 (x - 1) + 10, 10 (y - 1))
		rect(2, 1, 3, 2);
		rec(62, 0, 0, 0, 0); // -> 20..30, 0..10
		rec(33); // SaveDC
		rec(35, f(2), 0, 0, f(2), 0, 0); // world scale 2
		rec(36, f(1), 0, 0, f(1), f(1), f(3), 2); // left multiply: translate (1, 3) acts first
		rec(12, 0, 0);
		rect(2, 1, 3, 2);
		rec(62, 0, 0, 0, 0); // world (6, 8)-(8, 10) -> 50..70, 70..90
		rec(34, -1); // RestoreDC
		rec(9, 10, 10); // remaps from the restored window and viewport
		rec(37, 2);
		rect(2, 8, 3, 9);
		rec(62, 0, 0, 0, 0); // -> 20..30, 70..80
		BufferedImage img = play();
		// Checked pixels stay outside rows 30 to 60, the notice band.
		assertPixel(img, RED, 25, 5);
		assertPixel(img, WHITE, 15, 5);
		assertPixel(img, RED, 62, 85);
		assertPixel(img, BLUE, 25, 75);
	}

	@Test
	public void pathFilledStrokedAndClipped() throws Exception {
		rec(38, 1, 0, 4, 0, 0x00FF00); // green pen, 4 wide
		rec(39, 2, 0, 0x0000FF, 0); // red brush
		rec(37, 1);
		rec(37, 2);
		rect(10, 10, 40, 25);
		rec(63, 0, 0, 0, 0); // StrokeAndFillPath
		rect(60, 10, 90, 25);
		rec(64, 0, 0, 0, 0); // StrokePath
		// This path is not drawn; it becomes the clip for the last fill.
		rect(0, 70, 50, 100);
		rec(67, 5); // SelectClipPath, RGN_COPY
		rect(0, 65, 100, 100);
		rec(62, 0, 0, 0, 0);
		BufferedImage img = play();
		assertPixel(img, RED, 25, 18);
		// x = 10 is on the rectangle's edge, under the 4-wide green pen.
		assertPixel(img, GREEN, 10, 18);
		assertPixel(img, WHITE, 5, 18);
		// StrokePath draws only the outline, so the inside at x = 75 stays white.
		assertPixel(img, GREEN, 60, 18);
		assertPixel(img, WHITE, 75, 18);
		// The last fill spans x 0..100 and y 65..100, but the clip keeps only x 0..50 from y 70
		// down, so (75, 85) and (25, 67) stay white.
		assertPixel(img, RED, 25, 85);
		assertPixel(img, WHITE, 75, 85);
		assertPixel(img, WHITE, 25, 67);
	}
}
