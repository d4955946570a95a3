/*
 * Checks that the hotpointer turns a generated drawing of the digits "3" and "7" into callouts,
 * once with no request and once with a template-matching request. Each test draws a fresh page in
 * a temporary folder, cuts a template from it, and compares the found callouts as sorted
 * "text:x,y" strings, so detection order does not matter.
 */
package com.elvivio.imaging.ocr;

import static org.junit.Assert.assertEquals;

import com.elvivio.imaging.OcrApplicationsTest;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.ocr.vo.TemplateMatchingVO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The OpenCV path, in its own class (and JVM): its letter-to-digit map is shared with the Linux hotpointer.
 */
public class ImageFileHotpointerWindowsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The callouts found in a drawing of "3" and "7", beside which three.png holds the "3". */
	private List<String> callouts(GetCalloutItemsRequest request) throws Exception {
		File png = new File(tmp.getRoot(), "parts.png");
		OcrApplicationsTest.drawing(png, null, true, 40, BufferedImage.TYPE_INT_RGB, "3", "7");
		// The 35x40 cut starts at (95,28), so it spans x 95 to 130 and y 28 to 68. That covers the
		// "3" expected at 110,50 and leaves out the "7" at 210,150.
		ImageIO.write(ImageIO.read(png).getSubimage(95, 28, 35, 40), "png", new File(tmp.getRoot(), "three.png"));
		ImageFileHotpointerWindows hotpointer = new ImageFileHotpointerWindows(png.getPath(), null, null);
		List<String> found = new ArrayList<String>();
		for (CalloutItem ci : hotpointer.getCalloutItems(request)) {
			found.add(OcrApplicationsTest.callout(ci.getTextContent(), ci.getCxPos(), ci.getCyPos()));
		}
		// Sorting makes the comparison independent of the order in which getCalloutItems returns
		// items.
		Collections.sort(found);
		return found;
	}

	@Test
	public void withoutARequestTheDefaultBlobFinderReadsTheCallouts() throws Exception {
		// A null request is passed straight through to getCalloutItems.
		assertEquals(Arrays.asList("3:110,50", "7:210,150"), callouts(null));
	}

	@Test
	public void aMissingTemplateIsSkippedAndThePresentOneMatches() throws Exception {
		GetCalloutItemsRequest request = new GetCalloutItemsRequest();
		request.setAlgorithm("TEMPLATE_MATCHING");
		// The missing template is listed first, so matching has to get past it and still reach
		// three.png. Each template uses a 0.99 threshold.
		request.getTemplateMatchingVO().add(new TemplateMatchingVO(0.99f, tmp.getRoot() + "/missing.png"));
		request.getTemplateMatchingVO().add(new TemplateMatchingVO(0.99f, tmp.getRoot() + "/three.png"));
		assertEquals(Arrays.asList("3:110,50"), callouts(request));
	}
}
