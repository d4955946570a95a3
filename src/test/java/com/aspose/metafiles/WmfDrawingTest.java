package com.aspose.metafiles;

import static com.aspose.metafiles.WmfBytes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * WMF drawing, text and bitmap records through createDefaultRendering(): 100x100 units at 100 a
 * inch, so one unit is a pixel at 100 dpi. The notice drawn on top (rows 33 to 56) is not looked at.
 */
public class WmfDrawingTest {

	private static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, NONE = -1;

	private static WmfMetafile load(byte[] wmf) throws Exception {
		return new WmfMetafile(new ByteArrayInputStream(wmf));
	}

	/** Checks x, y (in units), rgb triples; NONE is a pixel left transparent. */
	private static void assertPixels(byte[] wmf, int... xyRgb) throws Exception {
		WmfMetafile m = load(wmf);
		BufferedImage img = (BufferedImage) m.createDefaultRendering();
		// Pixels per metafile unit: dpi over units per inch.
		float s = m.getDpi() / m.getMupi();
		for (int i = 0; i < xyRgb.length; i += 3) {
			int argb = img.getRGB((int) (xyRgb[i] * s), (int) (xyRgb[i + 1] * s));
			// NONE expects 0, which is transparent black, the untouched background.
			assertEquals("pixel " + xyRgb[i] + "," + xyRgb[i + 1], Integer.toHexString(xyRgb[i + 2] == NONE ? 0 : 0xFF000000 | xyRgb[i + 2]),
					Integer.toHexString(argb));
		}
	}

	private static int[] text(int x, int y, String s) {
		byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
		// TEXTOUT holds the byte count, the text packed into words, then y before x.
		return r(0x0521, cat(new int[] { b.length }, words(b), new int[] { y, x }));
	}

	@Test
	public void shapesLandOnTheirPixels() throws Exception {
		// Handles 0 and 1 follow creation order. (50, 12) is between the line and the rectangle,
		// (62, 28) is outside the triangle's slanted side, and (89, 94) is below the arc, which is
		// not filled.
		assertPixels(wmf(100, pen(3, BLUE), brush(RED), r(0x012D, 0), r(0x012D, 1),
				// MoveTo/LineTo along y 5, a Polyline down x 97
				r(0x0214, 5, 5), r(0x0213, 5, 95), r(0x0325, 2, 97, 8, 97, 30),
				// Rectangle (10,10)-(30,28), Polygon (60,10) (90,10) (75,30)
				r(0x041B, 28, 30, 10, 10), r(0x0324, 3, 60, 10, 90, 10, 75, 30),
				// Ellipse (10,62)-(40,92); Arc in (55,60)-(95,100) counterclockwise from 3 to 12 o'clock
				r(0x0418, 92, 40, 62, 10), r(0x0817, 60, 75, 80, 95, 100, 95, 60, 55)),
				50, 5, BLUE, 50, 12, NONE, 97, 20, BLUE, 20, 20, RED, 10, 20, BLUE, 75, 15, RED, 62, 28, NONE,
				25, 77, RED, 11, 63, NONE, 40, 77, BLUE, 89, 66, BLUE, 89, 94, NONE, 75, 80, NONE);
	}

	@Test
	public void textIsDrawnAndReturned() throws Exception {
		// a font of charset 204 (Cyrillic), ExtTextOut opaque in green on (60,62)-(95,95) with advances
		int[] font = r(0x02FB, cat(new int[] { -12, 0, 0, 0, 400, 0, 204 << 8, 0, 0 }, new int[16]));
		// Two text bytes, followed by an advance of 9 for each character.
		int[] ext = r(0x0A32, cat(new int[] { 64, 62, 2, 2, 60, 62, 95, 95 }, words(new byte[] { (byte) 0xC0, (byte) 0xE1 }),
				new int[] { 9, 9 }));
		// The words 0xFF00, 0 are green as a COLORREF, the colour expected inside the opaque box.
		byte[] f = wmf(100, text(5, 70, "Own words"), font, r(0x012D, 0), r(0x0201, 0xFF00, 0), ext);
		assertPixels(f, 93, 93, GREEN, 90, 64, GREEN, 5, 90, NONE);
		WmfMetafile m = load(f);
		assertEquals("Own words", m.getTextOutOperations()[0].text);
		// The two bytes are decoded by the font's charset, not as Latin-1.
		assertTrue(Arrays.asList(m.getTextStrings()).contains("\u0410\u0431"));
	}

	@Test
	public void bitmapsShowTheirPixels() throws Exception {
		// a 2x2 24-bpp DIB, bottom row blue, red; top row green, blue, stretched to (10,10)-(40,40)
		ByteBuffer dib = ByteBuffer.allocate(56).order(ByteOrder.LITTLE_ENDIAN);
		// A 40-byte BITMAPINFOHEADER, 2 x 2, one plane, 24 bits, with the pixel rows starting at
		// byte 40.
		dib.putInt(40).putInt(2).putInt(2).putShort((short) 1).putShort((short) 24).position(40);
		// Each row of 2 pixels x 3 bytes is padded from 6 to 8 bytes, with the bottom row first.
		dib.put(new byte[] { -1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, 0, 0, 0, 0 });
		int[] stretchDib = r(0x0F43, cat(new int[] { 0x20, 0xCC, 0, 2, 2, 0, 0, 30, 30, 10, 10 }, words(dib.array())));
		// a 20x10 24-bpp Bitmap16 (top-down), left half red, right half green, put at (60,10)
		byte[] bits = new byte[600];
		// 20 pixels x 3 bytes is 60 bytes a row, so no padding. Byte offset 2 of a pixel is red (x
		// < 10) and offset 1 is green.
		for (int i = 0; i < 200; i++)
			bits[i * 3 + (i % 20 < 10 ? 2 : 1)] = -1;
		int[] bitBlt = r(0x0922, cat(new int[] { 0x20, 0xCC, 0, 0, 10, 20, 10, 60, 0, 20, 10, 60, 1 | 24 << 8 }, words(bits)));
		byte[] f = wmf(100, stretchDib, bitBlt);
		// (50, 15) lies between the two bitmaps.
		assertPixels(f, 15, 15, GREEN, 35, 15, BLUE, 15, 35, BLUE, 35, 35, RED, 62, 15, RED, 78, 15, GREEN, 50, 15, NONE);
		assertEquals(2, load(f).getEmbeddedBitmaps().length);
	}

	@Test
	public void boundsWithoutPlaceableHeaderAreWhatIsDrawn() throws Exception {
		byte[] f = wmf(100, r(0x041B, 50, 60, 10, 20));
		// Without the first 22 bytes, there is no placeable header, so the bounds come from the
		// drawing: (20,10) to (60,50) gives 41 x 41, since both edges are included.
		assertEquals(new java.awt.Rectangle(20, 10, 41, 41), load(Arrays.copyOfRange(f, 22, f.length)).getBounds());
		// the same with a brush created but no object handles: playing it for the bounds fails
		f = wmf(100, brush(RED), r(0x041B, 50, 60, 10, 20));
		// Byte 32 is 22 + 10, the low byte of META_HEADER's object count, set from 8 to 0.
		f[32] = 0;
		try {
			load(Arrays.copyOfRange(f, 22, f.length));
			fail("loaded");
		} catch (MetafilesException expected) {
		}
	}
}
