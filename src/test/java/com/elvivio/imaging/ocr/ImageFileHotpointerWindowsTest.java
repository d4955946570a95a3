package com.elvivio.imaging.ocr;

import static org.junit.Assert.assertEquals;

import com.elvivio.imaging.OcrApplicationsTest;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The OpenCV path, in its own class (and JVM): its letter-to-digit map is shared with the Linux hotpointer.
 */
public class ImageFileHotpointerWindowsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void blobFinderRegionsAreReadAsCallouts() throws Exception {
		File png = tmp.newFile("parts.png");
		OcrApplicationsTest.drawing(png, null, true, 40, BufferedImage.TYPE_INT_RGB, "3", "7");
		ImageFileHotpointerWindows hotpointer = new ImageFileHotpointerWindows(png.getPath(), null, null);
		List<String> found = new ArrayList<String>();
		for (CalloutItem ci : hotpointer.getCalloutItems(GetCalloutItemsRequest.getDefaultBlobFinderCalloutItemsRequest())) {
			found.add(OcrApplicationsTest.callout(ci.getTextContent(), ci.getCxPos(), ci.getCyPos()));
		}
		Collections.sort(found);
		assertEquals(Arrays.asList("3:110,50", "7:210,150"), found);
	}
}
