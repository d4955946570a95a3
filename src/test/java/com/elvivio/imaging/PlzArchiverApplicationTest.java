/*
 * Drives PlzArchiverApplication through main with a request XML written to the temporary folder.
 * It then inspects the response file, the .plz archives under out, and where each input was moved.
 * run places the images, out, work, done and failed folders under the temporary root and checks
 * that main prints only the response path. pages writes one page XML per name and lists them in
 * the request body, and entries returns an archive's entry names sorted. Tests cover XML mode with
 * PNG, SVG, WMF and unreadable images, and txt mode, where the page XML is built from delimited
 * rows.
 */
package com.elvivio.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.metafiles.WmfBytes;
import com.aspose.metafiles.WmfMetafile;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PlzArchiverApplication run as a user runs it, in XML and txt mode, on files made here.
 */
public class PlzArchiverApplicationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8, creating any missing parent folders.
	 */
	private File file(String path, String text) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private void png(String path) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		// An untouched 40x30 RGB image is all black, which is enough for a readable PNG.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
	}

	/** Runs the program on a request with the given extra attributes and body; returns the response text. */
	private String run(String attributes, String body) throws Exception {
		String root = tmp.getRoot().getAbsolutePath();
		// The extra attributes are placed after the fixed folder attributes, and the body goes
		// inside the root element.
		File request = file("request.xml", "<plzArchiverRequest imagesDirAbsolutePath='" + root + "/images' outputDirAbsolutePath='"
				+ root + "/out' tempDirAbsolutePath='" + root + "/work' moveToOnSuccess='" + root + "/done' moveToOnFailure='"
				+ root + "/failed' " + attributes + ">" + body + "</plzArchiverRequest>");
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Main's printed output is captured; the finally block restores System.out even if main
		// throws, so later tests still print normally.
		System.setOut(new PrintStream(out, true));
		try {
			PlzArchiverApplication.main(new String[] { request.getAbsolutePath() });
		} finally {
			System.setOut(saved);
		}
		File response = new File(root, "work/PlzArhiverResponse.xml");
		// Main must print exactly one line, the absolute path of the response it wrote in the work
		// folder.
		assertEquals(response.getAbsolutePath() + System.lineSeparator(), out.toString());
		return new String(Files.readAllBytes(response.toPath()), StandardCharsets.UTF_8);
	}

	/** Writes xml/<name>.xml for each name and page file given in pairs, holding the content; returns the request body naming them. */
	private String pages(String content, String... namesAndPageFiles) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < namesAndPageFiles.length; i += 2) {
			File xml = file("xml/" + namesAndPageFiles[i] + ".xml", "<Page pageFile='" + namesAndPageFiles[i + 1] + "'>" + content + "</Page>");
			body.append("<partsListXmlFileAbsolutePath>" + xml.getAbsolutePath() + "</partsListXmlFileAbsolutePath>");
		}
		return body.toString();
	}

	private List<String> entries(String plz) throws Exception {
		List<String> names = new ArrayList<>();
		try (ZipFile zip = new ZipFile(new File(tmp.getRoot(), "out/" + plz))) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				names.add(entry.getName());
			}
		}
		// Sorted, so the comparisons below do not depend on archive order.
		Collections.sort(names);
		return names;
	}

	private boolean exists(String path) {
		return new File(tmp.getRoot(), path).exists();
	}

	@Test
	public void xmlModeArchivesPngAndPlainSvgPagesAndListsAPageWithoutImageAsFailed() throws Exception {
		// page1.png sits in a subfolder, so image lookup has to search below images.
		png("images/sub/page1.png");
		file("images/page2.svg", "<svg xmlns='http://www.w3.org/2000/svg' width='100' height='80'>"
				+ "<rect x='5' y='5' width='50' height='40'/><text x='10' y='20'>1</text></svg>");
		String root = tmp.getRoot().getAbsolutePath();

		String response = run("", pages("<Translation locale='en_US' name='N'/><Part item='1' partNumber='100-1'/>",
				"P1", "page1.png", "P2", "page2.svg", "P9", "nothing.png"));

		// A PNG page gets its generated SVG archived beside it, while an SVG page is archived as
		// it is.
		assertEquals("[P1.xml, page1.png, page1.svg]", entries("P1.plz").toString());
		assertEquals("[P2.xml, page2.svg]", entries("P2.plz").toString());
		assertFalse(exists("out/P9.plz"));
		// Only failures are listed in the response, each with its input path. The page naming a
		// missing image gets no archive.
		assertTrue(response, response.contains("inputFileAbsPath=\"" + root + "/xml/P9.xml\" errorMessage=\"Unable to find any matching file"));
		assertFalse(response, response.contains("P1.xml") || response.contains("P2.xml"));
		assertTrue(exists("done/P1.xml") && exists("done/P2.xml") && exists("failed/P9.xml"));
		// Each page XML is moved, to done on success or to failed otherwise, so none is left in
		// xml.
		assertFalse(exists("xml/P1.xml") || exists("xml/P2.xml") || exists("xml/P9.xml"));
	}

	@Test
	public void xmlModeSizesTheSvgOfAWmfPageAndListsAnUnreadableImageAsFailed() throws Exception {
		// WmfBytes.wmf is given 100 plus the results of WmfBytes.brush and WmfBytes.r, and
		// produces the bytes of the page4.wmf page.
		byte[] wmf = WmfBytes.wmf(100, WmfBytes.brush(0xFF0000), WmfBytes.r(0x041B, 30, 40, 5, 5));
		new File(tmp.getRoot(), "images").mkdirs();
		Files.write(new File(tmp.getRoot(), "images/page4.wmf").toPath(), wmf);
		// A .png holding plain text must fail as unreadable rather than as missing.
		file("images/page5.png", "not an image");
		String root = tmp.getRoot().getAbsolutePath();

		String response = run("", pages("<Part item='1' partNumber='100-1'/>", "P4", "page4.wmf", "P5", "page5.png"));

		// the wmf is drawn at its dpi: 100 units at 100 a inch
		int size = Math.round(new WmfMetafile(new ByteArrayInputStream(wmf)).getDpi());
		String svg;
		try (ZipFile zip = new ZipFile(new File(root, "out/P4.plz"))) {
			svg = new String(zip.getInputStream(zip.getEntry("page4.svg")).readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(svg, svg.contains(" width=\"" + size + "\"") && svg.contains(" height=\"" + size + "\""));
		assertFalse(exists("out/P5.plz"));
		assertTrue(response, response.contains("inputFileAbsPath=\"" + root + "/xml/P5.xml\" errorMessage=\"Unable to read source image file"));
	}

	@Test
	public void txtModeWritesThePageXmlFromTheSegmentsAndArchivesItWithItsImage() throws Exception {
		png("images/page3.png");
		png("txt/page3.png");
		// Tab-separated rows with an empty line between them. The second row leaves quantity, unit
		// and tag empty, so those attributes and its Tag element must be missing from its Part.
		file("txt/page3.txt", "1\t300-1\tBolt M6\t4\tEA\tT-A\n\n2\t300-2\tWasher\t\t\t\n");
		String root = tmp.getRoot().getAbsolutePath();

		// no startRow: data from row 1; segments listed out of order are taken in segment order
		String response = run("txtInputFilesDirAbsolutePath='" + root + "/txt' tenantKey='T1' supplierKey='S1' locale='en_US'",
				"<txtInputFileConfiguration delimiter='&#9;'>"
				+ "<segmentConfiguration segmentNumber='6' dataType='tagValue'/><segmentConfiguration segmentNumber='4' dataType='qty'/>"
				+ "<segmentConfiguration segmentNumber='1' dataType='item'/><segmentConfiguration segmentNumber='2' dataType='partNumber'/>"
				+ "<segmentConfiguration segmentNumber='3' dataType='partName'/><segmentConfiguration segmentNumber='5' dataType='uom'/>"
				+ "</txtInputFileConfiguration>");

		assertFalse(response, response.contains("filesThatFailed"));
		assertEquals("[page3.png, page3.svg, page3.xml]", entries("page3.plz").toString());
		String xml;
		try (ZipFile zip = new ZipFile(new File(root, "out/page3.plz"))) {
			xml = new String(zip.getInputStream(zip.getEntry("page3.xml")).readAllBytes(), StandardCharsets.UTF_8)
					.replaceAll(">\\s+<", "><");
		}
		// The page is named after the txt file's base name, and the tenant, supplier and locale
		// come from the request attributes.
		assertTrue(xml, xml.contains("<Page pageFile=\"page3.png\" supplierKey=\"S1\" tenantKey=\"T1\" "
				+ "xmlns=\"http://elvivio.com/documoto/partslist/1.4\"><Translation locale=\"en_US\" name=\"page3\"/>"
				+ "<Part item=\"1\" partNumber=\"300-1\" quantity=\"4\" unitOfMeasure=\"EA\">"
				+ "<Translation locale=\"en_US\" name=\"Bolt M6\"/><Tag name=\"tagValue\" value=\"T-A\"/></Part>"
				+ "<Part item=\"2\" partNumber=\"300-2\"><Translation locale=\"en_US\" name=\"Washer\"/></Part></Page>"));
		assertTrue(exists("done/page3.txt"));
		assertFalse(exists("txt/page3.txt") || exists("failed"));
		// The PNG in the archive comes from images; the one in txt must be left in place.
		assertTrue("images in the txt folder are not inputs", exists("txt/page3.png"));
	}

	@Test
	public void xmlModeArchivesAnUpperCaseSvgDrawingAndAnSvgBesideItsImageInASubfolder() throws Exception {
		// Upper-case names and extensions must be matched as they are.
		file("images/PAGE4.SVG", "<svg xmlns='http://www.w3.org/2000/svg' width='100' height='80'>"
				+ "<line x1='5' y1='5' x2='90' y2='70' stroke='black'/></svg>");
		png("images/sub/page5.png");
		file("images/sub/page5.svg", "<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='40' height='30'>"
				+ "<image xlink:href='page5.png' width='40' height='30'/></svg>");

		String response = run("", pages("<Translation locale='en_US' name='N'/>", "P4", "PAGE4.SVG", "P5", "page5.svg"));

		assertFalse(response, response.contains("filesThatFailed"));
		// A PNG named after the upper-case SVG is added to that archive.
		assertEquals("[P4.xml, PAGE4.SVG, PAGE4.png]", entries("P4.plz").toString());
		// An SVG that links a PNG in the same subfolder is archived together with that PNG.
		assertEquals("[P5.xml, page5.png, page5.svg]", entries("P5.plz").toString());
	}
}
