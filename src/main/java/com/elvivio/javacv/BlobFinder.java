package com.elvivio.javacv;

import static org.bytedeco.opencv.global.opencv_core.*;
import static org.bytedeco.opencv.global.opencv_imgcodecs.IMREAD_GRAYSCALE;
import static org.bytedeco.opencv.global.opencv_imgproc.*;
import static org.bytedeco.opencv.helper.opencv_core.CV_RGB;
import static org.bytedeco.opencv.helper.opencv_imgcodecs.cvLoadImage;

import java.util.ArrayList;
import java.util.List;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_core.*;

/**
 * Finds the dark blobs of an image (its connected components) whose contour area lies in
 * [minArea, maxArea].
 */
public class BlobFinder implements JavaCvApi {

	private boolean debugFlag;
	private String outputDirectory;
	private List<CvRect> boundingBoxes;

	public BlobFinder(boolean debugFlag, String outputDirectory) {
		this.debugFlag = debugFlag;
		this.outputDirectory = outputDirectory;
	}

	public List<CvRect> getBoundingBoxes() {
		return boundingBoxes;
	}

	@Override
	public void find(int minArea, int maxArea, String inputImageFileWithPath) {
		this.findContours(minArea, maxArea, null, inputImageFileWithPath);
	}

	@Override
	public void find(int minArea, int maxArea, ContourShapes shape, String inputImageFileWithPath) {

	}

	@Override
	public void find(ArrayList<TemplateMatchingVO> templateVOs, String inputImageFileWithPath) {

	}

	/**
	 * Keeps the outer contours of the dark components with an area in [minArea, maxArea] and, when a
	 * shape is given, of that shape.
	 */
	protected void findContours(int minArea, int maxArea, ContourShapes shape, String inputImageFileWithPath) {
		// Each call replaces the list, so earlier results are dropped. Before the first find the
		// list is null.
		boundingBoxes = new ArrayList<CvRect>();

		IplImage image = cvLoadImage(inputImageFileWithPath, IMREAD_GRAYSCALE);
		// Inverted threshold: pixels of 128 or less become 255 and brighter ones 0, so dark ink
		// becomes the foreground that cvFindContours traces.
		cvThreshold(image, image, 128, 255, CV_THRESH_BINARY_INV);
		CvMemStorage storage = cvCreateMemStorage(0);
		CvSeq contour = new CvSeq(null);
		// CCOMP: the top level holds the outer boundary of every component, holes lie below it
		cvFindContours(image, storage, contour, Loader.sizeof(CvContour.class), CV_RETR_CCOMP, CV_CHAIN_APPROX_SIMPLE);
		// h_next walks only the top level. Holes, such as the inside of a circled number, are
		// therefore never counted as blobs.
		for (; contour != null && !contour.isNull(); contour = contour.h_next()) {
			// The contour area is signed by orientation, so its absolute value is compared.
			double area = Math.abs(cvContourArea(contour));
			if (area >= minArea && area <= maxArea && (shape == null || isCircle(contour, area))) {
				boundingBoxes.add(cvBoundingRect(contour));
			}
		}
		// The storage and the thresholded image are released only after every box has been taken
		// out.
		cvReleaseMemStorage(storage);
		cvReleaseImage(image);

		// Debug mode opens a window and waits for a key, so it needs a display.
		if (debugFlag) {
			IplImage result = cvLoadImage(inputImageFileWithPath);
			for (CvRect bb : boundingBoxes) {
				JavaCVUtil.drawBoundingBox(result, bb, CV_RGB(255, 0, 0));
			}
			JavaCVUtil.showImage(getClass().getSimpleName() + "Result", result);
			JavaCVUtil.saveImage(this.outputDirectory, getClass().getSimpleName() + "Result", result);
			cvReleaseImage(result);
		}
	}

	/**
	 * Tests for CIRCLE, the one ContourShapes value: the contour fills most of its enclosing circle
	 * (a square fills 64%).
	 */
	private static boolean isCircle(CvSeq contour, double area) {
		float[] center = new float[2], radius = new float[1];
		cvMinEnclosingCircle(contour, center, radius);
		// A circle of radius 10 has area 314 against a bound of 251 and passes. A 10 by 10 square
		// has area 100 against 126 and fails.
		return area >= 0.8 * Math.PI * radius[0] * radius[0];
	}
}
