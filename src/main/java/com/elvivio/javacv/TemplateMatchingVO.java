/*
 * Pairs a template image path with the score a match must strictly exceed; TemplateMatching loads
 * the file and compares its normalized correlation scores against this threshold.
 */
package com.elvivio.javacv;

public class TemplateMatchingVO {

	private float threshold;
	private String fileNameAndPath;
	
	public TemplateMatchingVO(float threshold, String fileNameAndPath) {
		this.threshold = threshold;
		this.fileNameAndPath = fileNameAndPath;
	}

	public float getThreshold() {
		return threshold;
	}
	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}
	public String getFileNameAndPath() {
		return fileNameAndPath;
	}
	public void setFileNameAndPath(String fileNameAndPath) {
		this.fileNameAndPath = fileNameAndPath;
	}
	
		
}
