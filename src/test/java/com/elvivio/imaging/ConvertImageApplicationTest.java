/*
 * Runs ConvertImageApplication.main on files written to a temporary folder and checks what it
 * prints and writes. convert() captures standard output with stdout(), expects exactly the
 * absolute path of the input renamed to the new extension, then sniffs the written file's format
 * with ImageIO and checks its size. The tests probe pixels with dark() and white() on SVG, PNG,
 * TIFF, DWG, PCX, binary CGM and WMF inputs. Failures must print a line starting "Error:" and
 * leave no output file, and one test runs the converter in a child JVM to check that a bare file
 * name resolves in the working folder.
 */
package com.elvivio.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.aspose.metafiles.WmfBytes;
import com.aspose.metafiles.WmfMetafile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ConvertImageApplication run as a user runs it, on inputs made here; ElvivioImagingApplication's usage.
 */
public class ConvertImageApplicationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Swaps System.out for an autoflushing buffer and restores it in finally even if the program
	 * throws, so later tests print normally.
	 */
	static String stdout(Runnable program) {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setOut(saved);
		}
		return out.toString();
	}

	/** Converts and checks that the output path is printed; returns the decoded output. */
	private BufferedImage convert(File in, String format, String expectedReader, int width, int height) throws Exception {
		// The input's name with its last extension replaced, in the same folder: 8.svg with png
		// gives 8.png.
		File expected = new File(in.getParentFile(), in.getName().replaceAll("\\.[^.]+$", "") + "." + format);
		// Output left by an earlier call is deleted first, unless it is the input itself, as when
		// scan.png is converted to png.
		if (!expected.equals(in)) {
			expected.delete();
		}
		String printed = stdout(() -> ConvertImageApplication.main(new String[] { in.getPath(), format }));
		// Exactly one line, the output's absolute path, is expected.
		assertEquals(expected.getAbsolutePath() + System.lineSeparator(), printed);
		try (ImageInputStream stream = ImageIO.createImageInputStream(expected)) {
			// The reader is picked by content, not name; ImageIO's format names differ from
			// extensions, so tiff output must read as tif and jpg as jpeg.
			ImageReader reader = ImageIO.getImageReaders(stream).next();
			assertEquals(expected.getName(), expectedReader, reader.getFormatName().toLowerCase());
		}
		BufferedImage image = ImageIO.read(expected);
		assertEquals(expected.getName(), width, image.getWidth());
		assertEquals(expected.getName(), height, image.getHeight());
		return image;
	}

	private File write(String name, byte[] bytes) throws Exception {
		return Files.write(new File(tmp.getRoot(), name).toPath(), bytes).toFile();
	}

	private static boolean dark(BufferedImage image, int x, int y) {
		Color c = new Color(image.getRGB(x, y));
		// Dark means red + green + blue under 200, whatever the alpha.
		return c.getRed() + c.getGreen() + c.getBlue() < 200;
	}

	private static boolean white(BufferedImage image, int x, int y) {
		Color c = new Color(image.getRGB(x, y), true);
		// White also needs full opacity, so a transparent pixel never counts as white.
		return c.getAlpha() == 255 && c.getRed() > 240 && c.getGreen() > 240 && c.getBlue() > 240;
	}

	@Test
	public void imagingApplicationPrintsTheUsageOfItsPrograms() {
		// Without arguments the program prints a usage naming both programs.
		String usage = stdout(() -> ElvivioImagingApplication.main(new String[0]));
		assertTrue(usage, usage.contains("ConvertImageApplication") && usage.contains("ImageFileOCRApplication"));
	}

	@Test
	public void calloutSvgIsRenderedOnWhiteAsPngJpegAndTiff() throws Exception {
		// A 300x200 drawing: a 6-wide black line at y 100 from x 10 to 150, and a circle holding
		// the digit 7; (80,100) lies on the line and (280,20) in empty space that must come out
		// opaque white in every format.
		File svg = write("8.svg", ("<svg xmlns='http://www.w3.org/2000/svg' width='300' height='200' viewBox='0 0 300 200'>"
				+ "<line x1='10' y1='100' x2='150' y2='100' stroke='black' stroke-width='6'/>"
				+ "<circle cx='200' cy='100' r='15' fill='none' stroke='black'/><text x='195' y='105'>7</text></svg>").getBytes());
		// Pairs of requested extension and the reader name ImageIO reports for the written file.
		String[][] outputs = { { "png", "png" }, { "jpg", "jpeg" }, { "tiff", "tif" } };
		for (String[] output : outputs) {
			BufferedImage image = convert(svg, output[0], output[1], 300, 200);
			assertTrue(output[0], dark(image, 80, 100));
			assertTrue(output[0], white(image, 280, 20));
		}
	}

	@Test
	public void svgWithAnImageAndAPercentSizeIsRendered() throws Exception {
		BufferedImage photo = new BufferedImage(50, 40, BufferedImage.TYPE_INT_RGB);
		// Only pixel (8,8) is blue; the rest stays black.
		photo.setRGB(8, 8, Color.BLUE.getRGB());
		ImageIO.write(photo, "png", new File(tmp.getRoot(), "photo.png"));
		// Percentage sizes and no viewBox: the output size follows the 50x40 image, referenced by
		// a name relative to the SVG's folder.
		File svg = write("page.svg", ("<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='100%' height='100%'>"
				+ "<image xlink:href='photo.png' width='50' height='40'/></svg>").getBytes());
		// twice the drawing's size
		BufferedImage image = convert(svg, "png", "png", 100, 80);
		// The blue pixel stays at (8,8), so the picture is placed unscaled in the top-left of the
		// doubled canvas.
		assertEquals(Color.BLUE.getRGB(), image.getRGB(8, 8));
	}

	@Test
	public void aBareFileNameIsConvertedInTheWorkingFolder() throws Exception {
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(tmp.getRoot(), "scan.png"));
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// The child JVM gets the test class path, tmp as its working folder and the bare name
		// scan.png; stderr is discarded so only stdout is compared.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				ConvertImageApplication.class.getName(), "scan.png", "jpg").directory(tmp.getRoot())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String printed = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, p.waitFor());
		File jpg = new File(tmp.getRoot(), "scan.jpg");
		// The printed path is absolute although a relative name was given.
		assertEquals(jpg.getAbsolutePath() + System.lineSeparator(), printed);
		assertEquals(30, ImageIO.read(jpg).getWidth());
	}

	@Test
	public void pngAndTiffAreConvertedToPngAndJpegAlphaOnWhite() throws Exception {
		// Transparent everywhere but a black 50x30 block at (10,10).
		BufferedImage transparent = new BufferedImage(120, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = transparent.createGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(10, 10, 50, 30);
		File png = new File(tmp.getRoot(), "scan.png");
		ImageIO.write(transparent, "png", png);
		File tif = new File(tmp.getRoot(), "page.tif");
		ImageIO.write(new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB), "tiff", tif);

		BufferedImage jpeg = convert(png, "jpg", "jpeg", 120, 80);
		// JPEG keeps no alpha, so transparent areas must come out opaque white, as at (100,70),
		// while the block stays dark.
		assertTrue(dark(jpeg, 30, 20));
		assertTrue(white(jpeg, 100, 70));
		// PNG to PNG keeps the alpha channel.
		assertTrue(convert(png, "png", "png", 120, 80).getColorModel().hasAlpha());
		convert(tif, "png", "png", 90, 60);
		convert(tif, "jpg", "jpeg", 90, 60);
	}

	@Test
	public void dwgGivesItsNoticeImage() throws Exception {
		// Four bytes named .dwg; in both formats the result is a 500x500 notice image, and the
		// loop looks for an opaque dark pixel within x 100 to 299, y 85 to 99 as its text.
		File dwg = write("plan.dwg", new byte[] { 'A', 'C', '1', '0' });
		for (String format : new String[] { "png", "jpg" }) {
			BufferedImage notice = convert(dwg, format, format.equals("jpg") ? "jpeg" : format, 500, 500);
			boolean text = false;
			for (int x = 100; x < 300 && !text; x++) {
				for (int y = 85; y < 100 && !text; y++) {
					text = dark(notice, x, y) && new Color(notice.getRGB(x, y), true).getAlpha() == 255;
				}
			}
			assertTrue(format, text);
		}
	}

	@Test
	public void pcxAndBinaryCgmAreConvertedToPng() throws Exception {
		// 30x20 PCX, 8 bits, one plane, RLE, palette i -> (i, 0, 255 - i): left third index 200, rest 1
		ByteBuffer pcx = ByteBuffer.allocate(128 + 30 * 20 * 2 + 769).order(ByteOrder.LITTLE_ENDIAN);
		// Manufacturer 10, version 5, RLE encoding 1, 8 bits per pixel, window 0,0 to 29,19
		// inclusive, so 30x20.
		pcx.put(new byte[] { 10, 5, 1, 8 }).putShort((short) 0).putShort((short) 0).putShort((short) 29).putShort((short) 19);
		pcx.position(65);
		// At offset 65: one plane, 30 bytes a line, palette info 1; pixel data starts at 128.
		pcx.put((byte) 1).putShort((short) 30).putShort((short) 1).position(128);
		for (int i = 0; i < 30 * 20; i++) {
			// The left ten pixels of a row are written as a run of one, 0xC1 then 200; index 1 is
			// below 0xC0, so it stands as a literal byte.
			pcx.put(i % 30 < 10 ? new byte[] { (byte) 0xC1, (byte) 200 } : new byte[] { 1 });
		}
		// Marker 12, then 256 palette entries of (i, 0, 255 - i): 200 gives (200,0,55) and 1 gives
		// (1,0,254).
		pcx.put((byte) 12);
		for (int i = 0; i < 256; i++) {
			pcx.put((byte) i).put((byte) 0).put((byte) (255 - i));
		}
		// Only the bytes written are kept; the buffer was sized for the worst case.
		BufferedImage fromPcx = convert(write("scan.pcx", java.util.Arrays.copyOf(pcx.array(), pcx.position())), "png", "png", 30, 20);
		assertEquals(new Color(200, 0, 55).getRGB(), fromPcx.getRGB(5, 10));
		assertEquals(new Color(1, 0, 254).getRGB(), fromPcx.getRGB(20, 10));

		// picture with VDC extent (0,0)-(400,300), a polyline corner to corner and a triangle
		File cgm = new File(tmp.getRoot(), "draw.cgm");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(cgm))) {
			int[] words = { 0x0020, 0x0060, 0x20C8, 0, 0, 400, 300, 0x0080, 0x4028, 0, 0, 400, 300,
					0x40EC, 100, 100, 200, 100, 150, 200, 0x00A0, 0x0040 };
			for (int word : words) {
				// Each word goes out big-endian, 16 bits.
				out.writeShort(word);
			}
		}
		BufferedImage fromCgm = convert(cgm, "png", "png", 400, 300);
		// (200,150) is the centre of the 400x300 picture, on its corner-to-corner line.
		assertTrue(dark(fromCgm, 200, 150));
		assertTrue(dark(fromCgm, 150, 200));
		assertTrue(dark(fromCgm, 125, 150));
		assertTrue(white(fromCgm, 0, 0) && white(fromCgm, 150, 150));
	}

	@Test
	public void wmfIsDrawnToPngWithTheNoticeOnTop() throws Exception {
		// a red rectangle (5,5)-(40,30) on 100x100 units at 100 a inch: the image is dpi pixels wide
		byte[] bytes = WmfBytes.wmf(100, WmfBytes.brush(0xFF0000), WmfBytes.r(0x012D, 0), WmfBytes.r(0x041B, 30, 40, 5, 5));
		// 100 units at 100 a inch make one inch, so the output is the dpi, rounded, pixels square.
		int size = Math.round(new WmfMetafile(new ByteArrayInputStream(bytes)).getDpi());
		BufferedImage image = convert(write("x.wmf", bytes), "png", "png", size, size);
		// The rectangle covers units 5 to 40, so the point a fifth of the way in, unit 20, must be
		// red.
		assertEquals(Color.RED.getRGB(), image.getRGB(size / 5, size / 5));
		boolean notice = false;
		// Walks every pixel row by row until the opaque notice colour (255,160,200) turns up.
		for (int i = 0; i < size * size && !notice; i++) {
			notice = image.getRGB(i % size, i / size) == new Color(255, 160, 200).getRGB();
		}
		assertTrue(notice);
	}

	@Test
	public void unreadableInputOrUnwritableOutputIsReportedAsAnErrorWithoutOutput() throws Exception {
		File broken = write("broken.png", "not an image".getBytes());
		// A file named .png holding text: an error is printed and no broken.jpg appears.
		String printed = stdout(() -> ConvertImageApplication.main(new String[] { broken.getPath(), "jpg" }));
		assertTrue(printed, printed.startsWith("Error:"));
		assertFalse(new File(tmp.getRoot(), "broken.jpg").exists());

		File pcx = write("torn.pcx", "not an image".getBytes());
		printed = stdout(() -> ConvertImageApplication.main(new String[] { pcx.getPath(), "png" }));
		// For PCX the message also names the absolute input path after "Unable to read input
		// file:".
		assertTrue(printed, printed.startsWith("Error:") && printed.contains("Unable to read input file: " + pcx.getAbsolutePath()));
		assertFalse(new File(tmp.getRoot(), "torn.png").exists());

		// bmp has no writer for an image with transparency
		File clear = new File(tmp.getRoot(), "clear.png");
		// A fully transparent ARGB PNG converted to BMP fails at writing and again leaves no file.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", clear);
		printed = stdout(() -> ConvertImageApplication.main(new String[] { clear.getPath(), "bmp" }));
		assertTrue(printed, printed.startsWith("Error:"));
		assertFalse(new File(tmp.getRoot(), "clear.bmp").exists());
	}
}
