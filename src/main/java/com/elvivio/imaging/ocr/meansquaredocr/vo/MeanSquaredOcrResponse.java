/*
 * Holds OCR text results as a serializable value whose string form is the results joined with
 * commas.
 */
package com.elvivio.imaging.ocr.meansquaredocr.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MeanSquaredOcrResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so toString returns an empty string until results are added or the list is
	 * replaced.
	 */
	private List<String> ocrTextResults = new ArrayList<String>();
	
	public List<String> getOcrTextResults() { return ocrTextResults; }
	public void setOcrTextResults(List<String> ocrTextResults) { this.ocrTextResults = ocrTextResults; }
	
	@Override
	public String toString() { return StringUtils.join(ocrTextResults, ", "); }
	
}
