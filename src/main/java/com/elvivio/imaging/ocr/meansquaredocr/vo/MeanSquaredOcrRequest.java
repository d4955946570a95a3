/*
 * Serializable holder for a list of image file path strings, which starts empty rather than null.
 */
package com.elvivio.imaging.ocr.meansquaredocr.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeanSquaredOcrRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<String> imageFilePaths = new ArrayList<String>();
	
	public List<String> getImageFilePaths() { return imageFilePaths; }
	/**
	 * Keeps the caller's list itself, so later changes to that list show through the getter.
	 */
	public void setImageFilePaths(List<String> imageFilePaths) { this.imageFilePaths = imageFilePaths; }
	
}
