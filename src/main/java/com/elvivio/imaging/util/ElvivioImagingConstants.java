/*
 * Shared string constants for image formats, message types, character bounds and callout
 * processing methods. The class only holds constants and cannot be instantiated.
 */
package com.elvivio.imaging.util;

/**
 * Constants shared across Imaging projects
 */
public class ElvivioImagingConstants {

    /**
     * Private so the class is used only through its static fields.
     */
    private ElvivioImagingConstants() {}

	
	public static final String PNG = "png";
	/**
	 * The values are format names, not file extensions: JPG holds jpeg and TIF holds tiff.
	 */
	public static final String JPG = "jpeg";
	public static final String TIF = "tiff";
	
	public static final String SVG = "svg";
	public static final String XML = "xml";
	
	
	// Message Types
	public static final String MESSAGE_TYPE_MEANSQUAREDOCR = "msocr";
	public static final String MESSAGE_TYPE_IMG_FILE_OCR = "imgocr";
	

	// Bounds of the letter and digit character ranges
	public static final String A = "A";
	public static final String Z = "Z";
	public static final String a = "a";
	public static final String z = "z";
	public static final String _0 = "0";
	public static final String _9 = "9";

		
	// CalloutProcessingMethod values 
	public static final String CALLOUT_PROCESSING_METHOD_TEXT_ELEMENT           = "textElement";
	public static final String CALLOUT_PROCESSING_METHOD_SINGLE_TSPAN_ELEMENT   = "singleTspanElement";
	public static final String CALLOUT_PROCESSING_METHOD_MULTI_TSPAN_ELEMENT    = "multiTspanElement";
	public static final String CALLOUT_PROCESSING_METHOD_PATH_ELEMENT_OCR       = "pathElementOcr";
	public static final String CALLOUT_PROCESSING_METHOD_OCR_PNG                = "ocrPng";
	

}
