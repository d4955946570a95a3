/*
 * Builds one EMF picture from raw records and checks what the library renders and reports from it.
 * picture() queues a comment, a red brush with a null pen, three filled shapes, two copies of a
 * 2x2 DIB and two text records. The tests render it at its default size or through a colour map,
 * then read back its text, comments, bitmaps and bounds. Further tests check the background of a
 * scaled rendering for both EMF and WMF, glyph orientation in the advanced graphics mode, and run
 * the jshell example in a child process.
 */
package com.aspose.metafiles;

import static com.aspose.metafiles.EmfBytes.assertPixel;
import static com.aspose.metafiles.EmfBytes.f;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** An EMF with shapes, bitmaps, text and a comment, rendered and inspected; the library example on it and on a WMF. */
public class EmfRenderingTest {

	private static final int RED = 0xFF0000, BLUE = 0x0000FF;

	/** 2 x 2 pixels, 32 bits: red top row, blue bottom row (bottom-up). */
	private static final int[] DIB = { 40, 2, 2, 1 | 32 << 16, 0, 16, 0, 0, 0, 0, BLUE, BLUE, RED, RED };

	/**
	 * Appends b after a; used to put DIB or text words after a record's fixed fields.
	 */
	private static int[] cat(int[] a, int... b) {
		int[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** UTF-16LE text, two characters an int. */
	private static int[] utf16(String s) {
		// The first character goes in the low 16 bits, as UTF-16LE stores it; callers pass
		// even-length strings, since r has s.length() / 2 slots: "Parts 12" gives 4 ints.
		int[] r = new int[s.length() / 2];
		for (int i = 0; i < r.length; i++)
			r[i] = s.charAt(2 * i) | s.charAt(2 * i + 1) << 16;
		return r;
	}

	private static EmfBytes picture() {
		EmfBytes emf = new EmfBytes();
		emf.rec(70, 4, 0x21444950); // GDI comment
		emf.rec(39, 1, 0, 0x0000FF, 0); // solid red brush in slot 1
		emf.rec(37, 1);
		emf.rec(37, 0x80000008); // NULL_PEN
		emf.rec(43, 5, 5, 25, 25); // Rectangle
		emf.rec(42, 40, 5, 60, 25); // Ellipse
		// After the four bounds ints come the point count 3 and the points (70,5), (95,5),
		// (70,28).
		emf.rec(3, 0, 0, 0, 0, 3, 70, 5, 95, 5, 70, 28); // Polygon
		// Offsets count from the record start: 8 bytes of type and size plus 18 fields is 80,
		// where the 40-byte DIB header begins, and the 16 pixel bytes follow at 120; the 2x2
		// source stretches to 20x20 at (5,65), so rows 65 to 74 are red and 75 to 84 blue.
		emf.rec(cat(new int[] { 81, 0, 0, 0, 0, 5, 65, 0, 0, 2, 2, 80, 40, 120, 16, 0, 0xCC0020, 20, 20 }, DIB)); // StretchDIBits
		// Here 17 fields put the DIB header at 76 and the pixels at 116; drawn unscaled at
		// (50,70), so row 70 is red and row 71 blue.
		emf.rec(cat(new int[] { 80, 0, 0, 0, 0, 50, 70, 0, 0, 2, 2, 76, 40, 116, 16, 0, 0, 2 }, DIB)); // SetDIBitsToDevice
		// The string offset 76 is again 8 + 17 x 4, for eight characters at (30,85).
		emf.rec(cat(new int[] { 84, 0, 0, 0, 0, 1, f(1), f(1), 30, 85, 8, 76, 0, 0, 0, 0, 0, 0 }, utf16("Parts 12"))); // ExtTextOutW
		// With two text entries the fields total 28, so the first string starts at 8 + 28 x 4 =
		// 120 and the second four UTF-16 characters later, at 128.
		emf.rec(cat(new int[] { 97, 0, 0, 0, 0, 1, f(1), f(1), 2, 60, 85, 4, 120, 0, 0, 0, 0, 0, 0, 80, 85, 4, 128, 0, 0, 0, 0,
				0, 0 }, utf16("BoltPin2"))); // PolyTextOutW, two runs
		return emf;
	}

	@Test
	public void shapesBitmapsAndNoticeArePainted() throws Exception {
		BufferedImage img = (BufferedImage) picture().load().createDefaultRendering();
		assertEquals(100, img.getWidth());
		assertPixel(img, RED, 15, 15);
		assertPixel(img, RED, 50, 15);
		// (41,6) lies inside the ellipse's box but outside the ellipse, so its low 24 bits stay 0.
		assertPixel(img, 0, 41, 6);
		assertPixel(img, RED, 74, 9);
		// At y 25 the polygon's slanted edge from (95,5) to (70,28) is near x 73, so x 92 is
		// outside it.
		assertPixel(img, 0, 92, 25);
		assertPixel(img, RED, 10, 68);
		assertPixel(img, BLUE, 10, 80);
		assertPixel(img, RED, 50, 70);
		assertPixel(img, BLUE, 50, 71);
		// The opaque notice colour (255,160,200) must appear somewhere in the image.
		assertTrue(Arrays.stream(img.getRGB(0, 0, 100, 100, null, 0, 100)).anyMatch(p -> p == 0xFFFFA0C8));
	}

	@Test
	public void colorMapHintRecolours() throws Exception {
		// A one-entry map turning red into blue, passed as a rendering hint; the rectangle pixel
		// that was red must come out blue.
		ColorMap map = new ColorMap(1);
		map.put(Color.RED, Color.BLUE);
		BufferedImage img = (BufferedImage) picture().load().createScaledRendering(100, 100,
				new RenderingHints(ColorMap.KEY_METAFILES_COLOR_MAP, map));
		assertPixel(img, BLUE, 15, 15);
	}

	@Test
	public void textCommentsAndBitmapsAreFound() throws Exception {
		EmfMetafile emf = picture().load();
		List<String> text = Arrays.asList(emf.getTextStrings());
		// PolyTextOutW's two runs come back as separate strings, "Bolt" and "Pin2".
		assertTrue(text.contains("Parts 12") && text.contains("Bolt") && text.contains("Pin2"));
		assertEquals(1, emf.getComments().length);
		// The comment is the first queued record, so with the header at index 0 it sits at index
		// 1.
		assertEquals(1, emf.getComments()[0].getRecordIndex());
		assertEquals(2, emf.getEmbeddedBitmaps().length);
		// Bounds are the header's box 0,0 to 99,99; Rectangle takes width and height, so the
		// corner 99 gives a size of 99.
		assertEquals(new java.awt.Rectangle(0, 0, 99, 99), emf.getBounds());
	}

	@Test
	public void backgroundFillsTheTransformedRendering() throws Exception {
		// A bare EmfBytes and WmfBytes.wmf(100) both hold no drawing records, so only background
		// and notice can paint.
		for (Metafile m : new Metafile[] { new EmfBytes().load(), new WmfMetafile(new java.io.ByteArrayInputStream(WmfBytes.wmf(100))) }) {
			m.setRenderableBackgroundColor(Color.BLUE);
			java.awt.image.RenderedImage img = m.createRendering(
					new java.awt.image.renderable.RenderContext(java.awt.geom.AffineTransform.getScaleInstance(2, 2)));
			// The pixel 5 in from the bottom-right corner is read through the image's own colour
			// model, since the raster's element layout depends on the image type.
			Object corner = img.getData().getDataElements(img.getWidth() - 5, img.getHeight() - 5, null);
			assertEquals(m.getClass().getSimpleName(), 0xFF0000FF, img.getColorModel().getRGB(corner));
		}
	}

	@Test
	public void advancedModeGlyphsFollowTheOrientation() throws Exception {
		// a font with escapement 90 degrees and orientation 0: the baseline goes up, the glyphs stay upright
		EmfBytes emf = new EmfBytes();
		// Font record for slot 1: height -20, width 0, escapement 900, orientation 0, weight 400,
		// then 16 zero ints for the face name.
		emf.rec(cat(new int[] { 82, 1, -20, 0, 900, 0, 400, 0, 0, 0 }, new int[16]));
		emf.rec(37, 1);
		// The field after the bounds is 2, the advanced graphics mode, where glyphs follow the
		// orientation; picture() uses 1.
		emf.rec(cat(new int[] { 84, 0, 0, 0, 0, 2, f(1), f(1), 50, 80, 2, 76, 0, 0, 0, 0, 0, 0 }, utf16("Up")));
		TextOutOperation op = emf.load().getTextOutOperations()[0];
		java.awt.geom.AffineTransform glyphs = op.getTransform();
		// Glyph direction is the operation's transform followed by the font's own; the unit x
		// vector must come out pointing right with a y part under a millionth of it, meaning
		// upright glyphs.
		glyphs.concatenate(op.getFont().getTransform());
		java.awt.geom.Point2D x = glyphs.deltaTransform(new java.awt.geom.Point2D.Double(1, 0), null);
		assertEquals("Up", op.text);
		assertTrue(x.toString(), x.getX() > 0 && Math.abs(x.getY()) < 1e-6 * x.getX());
	}

	@Test
	public void exampleRendersWmfAndEmf() throws Exception {
		File dir = Files.createTempDirectory("metafiles").toFile();
		for (String name : new String[] { "a.wmf", "b.emf" }) {
			File in = new File(dir, name);
			// The WMF holds one PolyPolygon record of a single three-point polygon; the EMF is
			// picture().
			Files.write(in.toPath(), name.endsWith("wmf") ? WmfBytes.wmf(100, WmfBytes.r(0x0538, 1, 3, 10, 10, 90, 10, 50, 90)) : picture().bytes());
			// Surefire's test class path is used when set, else the JVM's own, so the child can
			// load the test and library classes.
			String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
			// -R passes -Dfile to jshell's remote runtime; the script must print the bounds and
			// write a PNG named after the input's first letter, a.png for a.wmf.
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/jshell", "--class-path", classPath, "-R-Dfile=" + in,
					"examples/metafiles.jsh").redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
			// The captured output, stderr merged in, is the assertion message, so a failing script
			// shows its errors.
			assertEquals(out, 0, p.waitFor());
			assertTrue(out, out.contains("bounds: java.awt.Rectangle["));
			File png = new File(dir, name.charAt(0) + ".png");
			assertTrue(out, javax.imageio.ImageIO.read(png).getWidth() > 0);
			png.delete();
			in.delete();
		}
		dir.delete();
	}
}
