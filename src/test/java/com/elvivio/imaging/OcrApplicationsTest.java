/*
 * Runs the OCR command-line programs through their main methods on drawings generated with Java2D
 * and checks what they print or write. drawing builds a 400x300 PNG and, when asked, a matching
 * SVG with the text as glyph outlines or as text elements. run takes the printed text of
 * ImageFileOCRApplication.main as the path of its response XML, and callouts turns that XML into
 * the processing method plus a sorted list of rounded callouts. Sorting and rounding keep the
 * comparisons free of item order and sub-pixel position. Each test works in its own subfolder,
 * created by file.
 */
package com.elvivio.imaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.svg.SvgFileHelper;
import com.elvivio.imaging.svg.SvgPathElementHotpointer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGPathElement;

/**
 * MeanSquaredOCRApplication and ImageFileOCRApplication run as a user runs them, on drawings made here.
 */
public class OcrApplicationsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Texts 3, 7 and 12 are drawn at i = 0, 1, 2, so x = 100, 200, 300 and y = 50, 150, 250; their
	 * centres round to these tens. The list is sorted as strings, so 12 comes first.
	 */
	private static final String CALLOUTS = "[12:310,250, 3:110,50, 7:210,150]";

	/**
	 * A 400x300 drawing: text i at (100 + 100i, 50 + 100i + size/3) beside a line ending 10 px before
	 * it; the SVG (if given) holds the same lines and the text as glyph outlines or as text elements.
	 */
	public static void drawing(File png, File svg, boolean outlines, int size, int type, String... texts) throws Exception {
		// Every text i gets a horizontal line from x = 10 to 10 px before the text at height y,
		// with the text baseline size/3 below y. At size 24 that is y + 8.
		BufferedImage img = new BufferedImage(400, 300, type);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 400, 300);
		g.setColor(Color.BLACK);
		Font font = new Font("DejaVu Sans", Font.PLAIN, size);
		g.setFont(font);
		StringBuilder s = new StringBuilder("<svg xmlns='http://www.w3.org/2000/svg' width='400' height='300' viewBox='0 0 400 300'>");
		for (int i = 0; i < texts.length; i++) {
			int x = 100 + 100 * i, y = 50 + 100 * i;
			g.drawLine(10, y, x - 10, y);
			g.drawString(texts[i], x, y + size / 3);
			s.append("<line x1='10' y1='" + y + "' x2='" + (x - 10) + "' y2='" + y + "' stroke='black'/>");
			if (!outlines) {
				s.append("<text x='" + x + "' y='" + (y + size / 3) + "' font-size='" + size + "'>" + texts[i] + "</text>");
				continue;
			}
			s.append("<path d='");
			// The glyph outline is placed where drawString drew the text, so the path coincides
			// with the PNG text.
			PathIterator it = font.createGlyphVector(g.getFontRenderContext(), texts[i]).getOutline(x, y + size / 3).getPathIterator(null);
			for (float[] c = new float[6]; !it.isDone(); it.next()) {
				int seg = it.currentSegment(c);
				// Segment types 0 to 4 of PathIterator are move, line, quad, cubic and close. They
				// map to the SVG commands M, L, Q, C and Z, which take 2, 2, 4, 6 and 0
				// coordinates.
				s.append("MLQCZ".charAt(seg));
				for (int k = 0; k < new int[] { 2, 2, 4, 6, 0 }[seg]; k++) {
					s.append(c[k]).append(' ');
				}
			}
			s.append("'/>");
		}
		ImageIO.write(img, "png", png);
		// A null svg file writes the PNG only.
		if (svg != null) {
			Files.write(svg.toPath(), (s + "</svg>").getBytes());
		}
	}

	/** A callout as "text:cx,cy", the centre rounded to tens. */
	public static String callout(String text, double cx, double cy) {
		// Math.round rounds halves up, so cx = 213.4 gives 21.34, then 21, then 210, and cy = 155
		// gives 15.5, then 16, then 160.
		return text + ":" + Math.round(cx / 10) * 10 + "," + Math.round(cy / 10) * 10;
	}

	private static File run(String... args) {
		// Main prints the response file path followed by a line separator, which trim removes.
		return new File(ConvertImageApplicationTest.stdout(() -> ImageFileOCRApplication.main(args)).trim());
	}

	/** How the callouts were found, and the sorted callouts. */
	private static String callouts(String... args) throws Exception {
		// Reads textContent, cxPos and cyPos from each CalloutItem element, and prefixes the
		// calloutProcessingMethod attribute of the response root.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(run(args)).getDocumentElement();
		NodeList items = root.getElementsByTagName("CalloutItem");
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < items.getLength(); i++) {
			Element e = (Element) items.item(i);
			list.add(callout(e.getAttribute("textContent"), Double.parseDouble(e.getAttribute("cxPos")), Double.parseDouble(e.getAttribute("cyPos"))));
		}
		Collections.sort(list);
		return root.getAttribute("calloutProcessingMethod") + " " + list;
	}

	private File file(String folder, String name) {
		File dir = new File(tmp.getRoot(), folder);
		// mkdirs is called every time; for a folder that already exists it does nothing.
		dir.mkdirs();
		return new File(dir, name);
	}

	@Test
	public void meanSquaredOcrPrintsTheNumberOfEachImage() throws Exception {
		String[] texts = { "12", "7", "305" };
		String[] paths = new String[3];
		for (int i = 0; i < 3; i++) {
			// Each number is drawn black in 40 px text on its own white 200x80 image, one file per
			// number.
			BufferedImage img = new BufferedImage(200, 80, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 200, 80);
			g.setColor(Color.BLACK);
			g.setFont(new Font("DejaVu Sans", Font.PLAIN, 40));
			g.drawString(texts[i], 20, 60);
			paths[i] = file("m", texts[i] + ".png").getPath();
			ImageIO.write(img, "png", new File(paths[i]));
		}
		String n = System.lineSeparator();
		// One line per argument, in argument order: the argument's index and the number read from
		// it.
		assertEquals("Results:" + n + "0, 12" + n + "1, 7" + n + "2, 305" + n, ConvertImageApplicationTest.stdout(() -> MeanSquaredOCRApplication.main(paths)));
	}

	@Test
	public void calloutsOfSvgTextSvgOutlinesAndPngDrawing() throws Exception {
		File png = file("a", "drawing.png"), svg = file("a", "outlines.svg"), text = file("a", "texts.svg");
		drawing(png, svg, true, 24, BufferedImage.TYPE_INT_RGB, "3", "7", "12");
		// Only texts.svg is used from this call; the PNG it draws goes to a separate file so
		// drawing.png stays the one paired with outlines.svg.
		drawing(file("a", "unused.png"), text, false, 24, BufferedImage.TYPE_INT_RGB, "3", "7", "12");
		// The third argument lists the accepted values. SVG text elements, SVG outlines and a
		// plain PNG each report their own method, yet all yield the same callouts.
		assertEquals("textElement " + CALLOUTS, callouts(text.getPath(), "true", "3,7,12"));
		assertEquals("ocrPng " + CALLOUTS, callouts(svg.getPath(), "true", "3,7,12"));
		assertEquals("null " + CALLOUTS, callouts(png.getPath(), "true"));
		// With only 10, 11 and 12 accepted, 3 and 7 are dropped.
		assertEquals("null [12:310,250]", callouts(png.getPath(), "true", "10,11,12"));
	}

	@Test
	public void pathElementsAreReadWhenMirroredOrWithoutABoundingBox() throws Exception {
		String[][] drawings = {
				// a 7 stored mirrored in a mirroring group, as some exporters write it
				{ "mirrored", "<g transform='scale(-1,1)'><path d='" + outline(true) + "'/></g>" },
				// beside an image no rendering tree is built, so the path has no bounding box
				{ "boxless", "<image xlink:href='scan.png' width='10' height='10'/><path d='" + outline(false) + "'/>" } };
		for (String[] drawing : drawings) {
			File svg = file("p", drawing[0] + ".svg");
			Files.write(svg.toPath(), ("<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='300' height='200'>"
					+ drawing[1] + "</svg>").getBytes());
			// Loads the SVG with a null second argument and takes its first path element.
			SVGPathElement path = (SVGPathElement) new SvgFileHelper(svg, null).getNodeListForTag("path").item(0);
			// The identifier is made unique with nanoTime so the two drawings never share one; the
			// default blob-finder request is used.
			assertEquals(drawing[0], "7", new SvgPathElementHotpointer().getCalloutForPathElement(path, "path-" + drawing[0] + System.nanoTime(),
					GetCalloutItemsRequest.getDefaultBlobFinderCalloutItemsRequest()));
		}
	}

	/** The outline of a 7, 60 high, at (100, 120), or mirrored about x = 0. */
	private static String outline(boolean mirrored) {
		// An identity render context with antialiasing and fractional metrics, built without a
		// Graphics2D.
		Font font = new Font("DejaVu Sans", Font.PLAIN, 60);
		PathIterator it = font.createGlyphVector(new FontRenderContext(null, true, true), "7").getOutline(100, 120)
				.getPathIterator(AffineTransform.getScaleInstance(mirrored ? -1 : 1, 1));
		StringBuilder d = new StringBuilder();
		for (float[] c = new float[6]; !it.isDone(); it.next()) {
			int seg = it.currentSegment(c);
			d.append("MLQCZ".charAt(seg));
			for (int k = 0; k < new int[] { 2, 2, 4, 6, 0 }[seg]; k++) {
				d.append(c[k]).append(' ');
			}
		}
		return d.toString();
	}

	@Test
	public void multiDigitCalloutsOfGreyDrawingsWithTheSameName() throws Exception {
		drawing(file("b", "page.png"), null, true, 24, BufferedImage.TYPE_BYTE_GRAY, "3", "7", "12");
		// Same drawing as the SVG tests, but rendered to an 8-bit grey image with no SVG.
		assertEquals("null " + CALLOUTS, callouts(file("b", "page.png").getPath(), "true", "3,7,12"));
		// The second page in another folder reuses the name page.png, so results from the first
		// run must not leak into the second.
		drawing(file("c", "page.png"), null, true, 24, BufferedImage.TYPE_BYTE_GRAY, "10", "3");
		// With 1 to 10 accepted, the text 10 must still come back as one callout centred near
		// 110,50 rather than as the digits 1 and 0.
		assertEquals("null [10:110,50, 3:210,150]", callouts(file("c", "page.png").getPath(), "true", "1,2,3,4,5,6,7,8,9,10"));
	}

	@Test
	public void xmlRequestGivesWhatTheArgumentsGive() throws Exception {
		File png = file("d", "scan.png"), svg = file("d", "callouts.svg");
		drawing(png, svg, false, 24, BufferedImage.TYPE_INT_RGB, "3", "7", "12");
		String[][] forms = { { png.getPath(), "true" }, { png.getPath(), "true", "3,12" }, { svg.getPath(), "false" } };
		// The XML attributes repeat the second form's white-background flag and value list; the
		// other two forms rely on what the request gives with no attributes.
		String[] attributes = { "", " setWhiteBackground='true' partsListItemValues='3,12'", "" };
		int[] counts = { 3, 2, 3 };
		for (int i = 0; i < forms.length; i++) {
			// The response written from command-line arguments is the reference for the XML
			// request below.
			String byArguments = new String(Files.readAllBytes(run(forms[i]).toPath()));
			File request = file("d", "request.xml");
			// request.xml is rewritten on each pass and holds only the source path plus that
			// form's attributes.
			Files.write(request.toPath(), ("<imageFileOCRApplicationRequest sourceImageFilePath='" + forms[i][0] + "'" + attributes[i] + "/>").getBytes());
			assertEquals(byArguments, new String(Files.readAllBytes(run(request.getPath()).toPath())));
			// Splitting on the element opener yields one more piece than there are CalloutItem
			// elements. The counts are 3, 2 (only 3 and 12 kept) and 3.
			assertEquals(byArguments, counts[i], byArguments.split("<CalloutItem ").length - 1);
		}
	}

	@Test
	public void svgsOfOneNameInTwoFoldersKeepTheirOwnResponsesAndFiles() throws Exception {
		drawing(file("e", "page.png"), file("e", "page.svg"), false, 24, BufferedImage.TYPE_INT_RGB, "3", "7", "12");
		drawing(file("f", "page.png"), file("f", "page.svg"), false, 24, BufferedImage.TYPE_INT_RGB, "5");
		// Both runs share the name page.svg, and the first response is read only after the second
		// run has finished.
		File first = run(file("e", "page.svg").getPath(), "true");
		run(file("f", "page.svg").getPath(), "true");
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(first).getDocumentElement();
		assertEquals(3, root.getElementsByTagName("CalloutItem").getLength());
		// The SVG named by the first response must still hold that run's 12 and not the 5 of the
		// second.
		String svg = new String(Files.readAllBytes(new File(root.getAttribute("generatedSvgFilePath")).toPath()));
		assertTrue(svg, svg.contains(">12<") && !svg.contains(">5<"));
	}

	/** A grey callout cut to its own pixels, kept in the temp dir itself; a file Java cannot read. */
	@Test
	public void greyCalloutCutAtItsEdgesInTheTempDirAndAnUnreadableFile() throws Exception {
		File png = file("g", "three.png");
		drawing(png, null, true, 24, BufferedImage.TYPE_BYTE_GRAY, "3");
		BufferedImage img = ImageIO.read(png);
		int x0 = 400, y0 = 300, x1 = 0, y1 = 0;
		// Dark pixels (blue channel of the grey value under 128) from x = 95 on give the bounding
		// box of the 3. Starting at 95 skips the line, which ends at x = 90.
		for (int y = 0; y < 300; y++) {
			for (int x = 95; x < 400; x++) {
				if ((img.getRGB(x, y) & 0xff) < 128) {
					x0 = Math.min(x0, x);
					y0 = Math.min(y0, y);
					x1 = Math.max(x1, x);
					y1 = Math.max(y1, y);
				}
			}
		}
		// The crop is written directly into java.io.tmpdir, named after the unique temporary root
		// so runs do not clash. That directory is outside the rule, so the finally block deletes
		// it.
		File edge = new File(System.getProperty("java.io.tmpdir"), tmp.getRoot().getName() + ".png");
		ImageIO.write(img.getSubimage(x0, y0, x1 - x0 + 1, y1 - y0 + 1), "png", edge);
		byte[] written = Files.readAllBytes(edge.toPath());
		try {
			// On the crop the glyph's centre is within a few pixels of the origin and rounds to
			// 10,10.
			assertEquals("null [3:10,10]", callouts(edge.getPath(), "true"));
			assertArrayEquals("the source is left as it is", written, Files.readAllBytes(edge.toPath()));
		} finally {
			edge.delete();
		}
		File ppm = file("g", "scan.ppm");
		// A one-pixel plain-text PPM, which ImageIO in the JDK does not read; the response must
		// carry the error with the path.
		Files.write(ppm.toPath(), "P3 1 1 255 0 0 0\n".getBytes());
		String response = new String(Files.readAllBytes(run(ppm.getPath(), "true").toPath()));
		assertTrue(response, response.contains("<ErrorMessage>Unable to read image file: " + ppm.getPath() + "</ErrorMessage>"));
	}
}
