package com.elvivio.javacv;

/**
 * Finds the dark components of a given shape whose contour area lies in [minArea, maxArea].
 */
public class ContourShape extends BlobFinder {

	public ContourShape(boolean debugFlag, String outputDirectory) {
		super(debugFlag, outputDirectory);
	}

	/**
	 * Only the shape overload is overridden; the other two find methods are inherited unchanged.
	 */
	@Override
	public void find(int minArea, int maxArea, ContourShapes shape, String inputImageFileWithPath) {
		this.findContours(minArea, maxArea, shape, inputImageFileWithPath);
	}
}
