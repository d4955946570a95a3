package com.elvivio.imaging.util;

/**
 * This is a central location to store the tag strings relevant to the xml schemas and data
 * used by the imaging components
 */
public class ImagingXmlTagReference {

		// tag name values
		public static final String TAG_CALLOUT_ITEM 							= "CalloutItem";
		/**
		 * Names must match the xml schemas exactly, since element lookups are case-sensitive.
		 */
		public static final String TAG_ERROR_MESSAGE							= "ErrorMessage";
		public static final String TAG_IMAGE_EXTRACTOR_RESPONSE					= "ImageExtractorResponse";
		
		
		// attribute name values
		public static final String ATTRIBUTE_CX_POS                             = "cxPos";
		public static final String ATTRIBUTE_CY_POS                             = "cyPos";
		public static final String ATTRIBUTE_TEXT_CONTENT                       = "textContent";
		public static final String ATTRIBUTE_TEXT_POS_X                         = "textPosX";
		public static final String ATTRIBUTE_TEXT_POS_Y                         = "textPosY";
		public static final String ATTRIBUTE_SOURCE_IMAGE_FILE_PATH             = "sourceImageFilePath";
		public static final String ATTRIBUTE_GENERATED_SVG_FILE_PATH            = "generatedSvgFilePath";
		public static final String ATTRIBUTE_GENERATED_PNG_FILE_PATH            = "generatedPngFilePath";
		public static final String ATTRIBUTE_CALLOUT_PROCESSING_METHOD          = "calloutProcessingMethod";;
		
		
}
