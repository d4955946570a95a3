/*
 * Gathers the inputs for one image extraction: the source file path, a set of parts-list values,
 * background and output-format options, the nested callout-finding request and a scale threshold.
 * Several fields carry defaults, so a request built with the no-argument constructor is usable
 * once the source path is set.
 */
package com.elvivio.imaging.ocr.vo;

import java.io.Serializable;
import java.util.Set;

public class ImageExtractorRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String sourceImageFilePath;
	/**
	 * Being a Set, duplicate values are kept only once; the field is null until set.
	 */
	private Set<String> partsListItemValues;
	/**
	 * Defaults to false, leaving the background unchanged unless a caller opts in.
	 */
	private Boolean setWhiteBackground = false;
	/**
	 * Defaults to "png".
	 */
	private String outputFileFormat = "png";
	private GetCalloutItemsRequest calloutItemsRequest;
	/**
	 * Defaults to 200, and the setter below never clears it.
	 */
	private Float hackScaleThreshold = 200f;
	
	public String getSourceImageFilePath() { return sourceImageFilePath; }
	public void setSourceImageFilePath(String sourceImageFilePath) { this.sourceImageFilePath = sourceImageFilePath; }

	public Set<String> getPartsListItemValues() { return partsListItemValues; }
	public void setPartsListItemValues(Set<String> partsListItemValues) { this.partsListItemValues = partsListItemValues; }

	public Boolean getSetWhiteBackground() { return setWhiteBackground; }
	public void setSetWhiteBackground(Boolean setWhiteBackground) { this.setWhiteBackground = setWhiteBackground; }

	public String getOutputFileFormat() { return outputFileFormat; }
	public void setOutputFileFormat(String outputFileFormat) { this.outputFileFormat = outputFileFormat; }

	public GetCalloutItemsRequest getCalloutItemsRequest() { return calloutItemsRequest; }
	public void setCalloutItemsRequest(GetCalloutItemsRequest calloutItemsRequest) { this.calloutItemsRequest = calloutItemsRequest; }

	public Float getHackScaleThreshold() { return hackScaleThreshold; }
	// a null value keeps the current threshold
	public void setHackScaleThreshold(Float hackScaleThreshold) {
		if(null != hackScaleThreshold){ this.hackScaleThreshold = hackScaleThreshold; }
	}

	/**
	 * Returns only the source path, so two requests for the same file print identically.
	 */
	@Override
	public String toString() { return sourceImageFilePath; }
}
