package com.elvivio.javacv;

import java.util.ArrayList;
import java.util.List;

import org.bytedeco.opencv.opencv_core.CvRect;

/**
 * A callout finder: each find call replaces the bounding boxes with those found in the image.
 */
public interface JavaCvApi {

	/**
	 * Finds boxes by contour area alone.
	 */
	public void find(int minArea, int maxArea, String inputImageFileWithPath);

	/**
	 * Finds boxes by contour area and by shape.
	 */
	public void find(int minArea, int maxArea, ContourShapes shape, String inputImageFileWithPath);

	public void find(ArrayList<TemplateMatchingVO> templateVOs, String inputImageFileWithPath);

	/**
	 * Boxes of the latest find call.
	 */
	public List<CvRect> getBoundingBoxes();
}
