/*
 * Runs the imaging library end to end on files built inside a JUnit temporary folder and reads
 * every result back with ImageIO or Files. It covers deep-zoom tiling, thumbnails, colour
 * inversion, PDF-to-PNG conversion and folder optimizing through external commands, the zip and
 * gzip helpers, and a jshell example script. The png and script helpers create inputs under the
 * root that the tmp rule makes before each test and deletes after it, so tests share no files.
 * Each test calls the library first, then checks image sizes, exact pixel values, tile counts or
 * the reported status.
 */
package com.elvivio.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.util.FileProcessingHelper;
import com.elvivio.imaging.util.PdfToPngConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The image-processing library called as a caller calls it, on inputs made here; its example.
 */
public class ImageProcessingLibraryTest {
	/**
	 * Gives each test a fresh root folder that is removed afterwards; every input and output in
	 * this class lives under it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Draws a w x h image of the given type with a filled background and an orange oval in its
	 * top-left quarter, and saves it as PNG in the temporary root. For 600x400 the oval fits the
	 * 300x200 box at the origin, so a pixel such as the bottom-right corner keeps the background
	 * colour.
	 */
	private File png(String name, int w, int h, int type) throws Exception {
		BufferedImage img = new BufferedImage(w, h, type);
		Graphics2D g = img.createGraphics();
		// an ARGB image has a transparent background
		g.setColor(new Color(type == BufferedImage.TYPE_INT_ARGB ? 0 : 0xff123456, true));
		// An RGB image gets the opaque background 0xff123456, whose channel-wise inverse
		// 0xffedcba9 is what the inversion checks expect.
		g.fillRect(0, 0, w, h);
		g.setColor(Color.ORANGE);
		g.fillOval(0, 0, w / 2, h / 2);
		g.dispose();
		File f = new File(tmp.getRoot(), name);
		ImageIO.write(img, "png", f);
		return f;
	}

	/**
	 * Writes a /bin/sh script with the given commands and marks it executable, so a test can pass
	 * its path wherever the library takes a command to run.
	 */
	private File script(String name, String commands) throws Exception {
		File script = new File(tmp.getRoot(), name);
		Files.writeString(script.toPath(), "#!/bin/sh\n" + commands + "\n");
		script.setExecutable(true);
		return script;
	}

	@Test
	public void tilesFormADeepZoomPyramid() throws Exception {
		File src = png("part.png", 600, 400, BufferedImage.TYPE_INT_ARGB);
		File out = new File(tmp.getRoot(), "out");
		// The helper's run() is called directly, so tiling finishes on this thread before the
		// output is read.
		new ImageProcessingAsyncHelper(src.getParent(), src.getName(), out.getPath(), false).run();
		String dzi = Files.readString(new File(out, "part.dzi").toPath());
		assertTrue(dzi, dzi.contains("TileSize=\"256\" Overlap=\"1\" Format=\"jpg\"") && dzi.contains("<Size Width=\"600\" Height=\"400\"/>"));
		// levels 0 (1x1) to 10 (600x400, 2^10 >= 600): 3x2 tiles on level 10, 2x1 on level 9, one below
		File files = new File(out, "part_files");
		// Tile count: level 10 is 600x400, giving 3 columns (600/256) by 2 rows = 6 tiles; level 9
		// is 300x200, giving 2x1 = 2; levels 0 to 8 are at most 256 wide, one tile each, so 6 + 2
		// + 9 = 17.
		assertEquals(11, files.list().length);
		int tiles = 0;
		for (int level = 0; level <= 10; level++) {
			for (File tile : new File(files, String.valueOf(level)).listFiles()) {
				assertNotNull(tile.getPath(), ImageIO.read(tile));
				tiles++;
			}
		}
		assertEquals(17, tiles);
		// Column 2, row 1 of level 10 starts at 2*256 - 1 = 511 across and 256 - 1 = 255 down
		// because of the one-pixel overlap, leaving 89x145 pixels.
		BufferedImage corner = ImageIO.read(new File(files, "10/2_1.jpg"));
		assertEquals(600 - 511, corner.getWidth());
		assertEquals(400 - 255, corner.getHeight());
		// transparent parts are white on every level
		assertEquals(0xffffffff, corner.getRGB(80, 140));
		// Pixel (80,140) of the corner tile is (591,395) in the image, and (40,180) of tile 9/1_0
		// is (295,180) on the 300x200 level; both lie outside the oval, so they were transparent
		// and must come out white in the JPEG tiles.
		assertEquals(0xffffffff, ImageIO.read(new File(files, "9/1_0.jpg")).getRGB(40, 180));
		assertEquals(1, ImageIO.read(new File(files, "0/0_0.jpg")).getWidth());
	}

	@Test
	public void thumbnailsLongSideIs150() throws Exception {
		ImageProcessingHelper helper = new ImageProcessingHelper();
		File wide = png("wide.png", 600, 400, BufferedImage.TYPE_INT_RGB);
		File tall = png("tall.png", 200, 300, BufferedImage.TYPE_INT_ARGB);
		// a folder that does not exist yet
		String out = new File(tmp.getRoot(), "thumbs").getPath();
		// createThumbnailImage returns the written file. Scaling 600x400 by 150/600 gives 150x100,
		// and 200x300 by 150/300 gives 100x150.
		BufferedImage w = ImageIO.read(helper.createThumbnailImage(wide.getParent(), wide.getName(), out));
		BufferedImage t = ImageIO.read(helper.createThumbnailImage(tall.getParent(), tall.getName(), out));
		assertEquals(150 + "x" + 100, w.getWidth() + "x" + w.getHeight());
		assertEquals(100 + "x" + 150, t.getWidth() + "x" + t.getHeight());
		// the transparent corner stays transparent
		assertEquals(0, t.getRGB(90, 140) >>> 24);
	}

	@Test
	public void invertingTwiceRestoresThePixelsAndAlphaIsKept() throws Exception {
		ImageProcessingHelper helper = new ImageProcessingHelper();
		File src = png("colours.png", 60, 40, BufferedImage.TYPE_INT_RGB);
		File once = new File(tmp.getRoot(), "once.png");
		File twice = new File(tmp.getRoot(), "twice.png");
		// Inverts each colour channel and keeps alpha: 0x12, 0x34, 0x56 become 0xed, 0xcb, 0xa9.
		// Pixel (59,39) lies outside the 30x20 oval, so it shows the inverted background.
		helper.invertImage(src, once);
		helper.invertImage(once, twice);
		BufferedImage a = ImageIO.read(src);
		BufferedImage c = ImageIO.read(twice);
		assertEquals(0xffedcba9, ImageIO.read(once).getRGB(59, 39));
		for (int y = 0; y < 40; y++) {
			for (int x = 0; x < 60; x++) {
				assertEquals(x + "," + y, a.getRGB(x, y), c.getRGB(x, y));
			}
		}
		File clear = new File(tmp.getRoot(), "clear.png");
		// Pixel 0 is opaque red and must become opaque cyan; pixel 1 stays all zero, so only its
		// alpha of 0 is checked after inversion.
		BufferedImage argb = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		argb.setRGB(0, 0, 0xffff0000);
		ImageIO.write(argb, "png", clear);
		helper.invertImage(clear, once);
		BufferedImage inverted = ImageIO.read(once);
		assertEquals(0xff00ffff, inverted.getRGB(0, 0));
		assertEquals(0, inverted.getRGB(1, 0) >>> 24);

		// dwg is read through a converter and has no writer
		File dwg = new File(tmp.getRoot(), "plan.dwg");
		Files.writeString(dwg.toPath(), "AC10");
		// A file with a .dwg name has to make invertImage throw ImagingException rather than write
		// an output.
		assertThrows(ImagingException.class, () -> helper.invertImage(dwg, new File(tmp.getRoot(), "plan-inverted.dwg")));
	}

	@Test(timeout = 120000)
	public void pdfFirstPageBecomesAPng() throws Exception {
		File pdf = new File(tmp.getRoot(), "book.pdf");
		// Two blank default pages; PDPage defaults to letter size, 8.5 inches wide, so 8.5 * 300
		// gives the 2550 checked below.
		PDDocument doc = new PDDocument();
		doc.addPage(new PDPage());
		doc.addPage(new PDPage());
		doc.save(pdf.getPath());
		doc.close();
		File png = new File(tmp.getRoot(), "book.png");
		PdfToPngConverter converter = new PdfToPngConverter();
		// The command name is passed first, so the converter runs whatever program that name
		// resolves to; getOutput is shown if the conversion fails.
		assertTrue(converter.getOutput(), converter.convert("convert", pdf, png));
		// a letter page at 300 dpi
		assertEquals(2550, ImageIO.read(png).getWidth());
		// A missing input must return false and leave the command's messages in getOutput.
		assertFalse(converter.convert("convert", new File(tmp.getRoot(), "none.pdf"), png));
		assertFalse(converter.getOutput().isEmpty());
		// a converter writing more messages than a pipe holds
		assertTrue(converter.convert(script("chatty.sh", "head -c 200000 /dev/zero | tr '\\0' x").getPath(), pdf, png));
		assertEquals(200000, converter.getOutput().length());
	}

	@Test(timeout = 60000)
	public void optimizerRunsTheCommandOnTheFolder() throws Exception {
		// it reports on each image, more than a pipe holds
		File script = script("optimize.sh", "head -c 100000 /dev/zero; head -c 100000 /dev/zero >&2; touch \"$1/optimized\"");
		File dir = tmp.newFolder("images");
		ImageOptimizingHelper optimizer = new ImageOptimizingHelper(script.getPath(), dir.getPath());
		optimizer.doOptimize();
		assertTrue(optimizer.getSuccess());
		assertTrue(new File(dir, "optimized").exists());
		// A command path that does not exist must report failure with an error message.
		ImageOptimizingHelper missing = new ImageOptimizingHelper(dir + "/none", dir.getPath());
		missing.doOptimize();
		assertFalse(missing.getSuccess());
		assertNotNull(missing.getErrorMessage());
		ImageOptimizingHelper failing = new ImageOptimizingHelper(script("fail.sh", "exit 3").getPath(), dir.getPath());
		failing.doOptimize();
		assertFalse(failing.getSuccess());
		// A non-zero exit code must appear at the end of the error message.
		assertTrue(failing.getErrorMessage(), failing.getErrorMessage().endsWith("status 3"));
	}

	@Test
	public void zipUnzipsGzipRoundTripsAndFoldersAreChecked() throws Exception {
		File dir = tmp.newFolder("zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "pages.zip")))) {
			// Each entry's content is its own name. The entries are a plain file, a directory
			// entry, a nested file, and a name that resolves above the target folder.
			for (String name : new String[] { "1.svg", "sub/", "sub/2.svg", "../escape.svg" }) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes());
				zip.closeEntry();
			}
		}
		FileProcessingHelper.unzipFile(dir.getPath(), "pages.zip");
		assertEquals("sub/2.svg", Files.readString(new File(dir, "sub/2.svg").toPath()));
		// Nothing may appear in the temporary root, the parent of the zip folder, from the ../
		// entry.
		assertFalse(new File(tmp.getRoot(), "escape.svg").exists());

		File svg = new File(dir, "1.svg");
		// gzipFile appends z to the name and removes the source; gunzipFile with true restores the
		// content and removes the .svgz.
		File svgz = FileProcessingHelper.gzipFile(svg);
		assertEquals("1.svgz", svgz.getName());
		assertFalse(svg.exists());
		FileProcessingHelper.gunzipFile(svgz, svg, true);
		assertEquals("1.svg", Files.readString(svg.toPath()));
		assertFalse(svgz.exists());

		// With true, a missing nested folder is created and reported present; with false, a
		// missing folder is only reported absent.
		assertTrue(FileProcessingHelper.checkDirectory(new File(dir, "a/b").getPath(), true));
		assertFalse(FileProcessingHelper.checkDirectory(new File(dir, "c").getPath(), false));
	}

	@Test
	public void exampleRunsWithJshell() throws Exception {
		File src = png("drawing.png", 300, 200, BufferedImage.TYPE_INT_RGB);
		File out = new File(tmp.getRoot(), "example");
		// Under Maven surefire the test class path is in its own property; otherwise the JVM's
		// class path is used.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/jshell", "--class-path", classPath,
				"-R-Dimage=" + src, "-R-Dout=" + out, "examples/imaging.jsh").redirectErrorStream(true).start();
		// Standard error is merged into standard output, so this single read drains everything
		// before waitFor.
		String printed = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(printed, 0, p.waitFor());
		// A 300x200 source needs levels 0 to 9 (2^9 = 512 >= 300), hence 10 levels.
		assertTrue(printed, printed.contains("drawing.dzi, 10 levels") && printed.contains("drawing-thumb.png"));
		assertEquals(0xffedcba9, ImageIO.read(new File(out, "drawing-inverted.png")).getRGB(299, 199));
	}
}
