/*
 * Runs OCR on an image file and prints the handler's response as the string returned by toXmlFile.
 * With one argument the request comes from an XML parameters file read by JAXB; with two or more
 * it is built from the arguments themselves. However the request is built, it goes to a new
 * ImageFileOcrHandler whose response is printed. No arguments, a missing parameters file or a JAXB
 * failure end the process with status 1.
 */
package com.elvivio.imaging;

import com.elvivio.imaging.ocr.ImageFileOCRApplicationRequest;
import com.elvivio.imaging.ocr.handler.ImageFileOcrHandler;
import com.elvivio.imaging.ocr.vo.ImageExtractorRequest;
import com.elvivio.imaging.ocr.vo.ImageExtractorResponse;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.lang.StringUtils;

/**
 * ImageFileOCRApplication accepts image file(s) as input and returns OCR information
 * extracted from the file(s)
 */
public class ImageFileOCRApplication {

	private static File requestParamsFile;
	/**
	 * Holds the unmarshalled XML request; it is set only on the one-argument path.
	 */
	private static ImageFileOCRApplicationRequest applicationRequest;
	/**
	 * OCR on image files
	 * @param args input command arguments
	 */
	// CHECKSTYLE:OFF
	public static void main(String[] args) {
	// CHECKSTYLE:ON
		ImageExtractorRequest request = null;
		if (args.length == 0) {
			usage();
			System.exit(1);
		} else if (args.length == 1) {
			request = populateImageExtractorRequestFromXml(args[0]);
		} else {
			request = populateImageExtractorRequestFromArgs(args);
		}
		ImageFileOcrHandler handler = new ImageFileOcrHandler();
		ImageExtractorResponse response = handler.doHandle(request);
		System.out.println(response.toXmlFile());
	}
	
	private static ImageExtractorRequest populateImageExtractorRequestFromXml(String xmlFileAbsolutePath) {
		requestParamsFile = new File(xmlFileAbsolutePath);
		if (!requestParamsFile.exists()) {
			paramsFileNotFound(xmlFileAbsolutePath);
			System.exit(1);
		}
		
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(ImageFileOCRApplicationRequest.class);
	 
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			// The XML root must map to ImageFileOCRApplicationRequest, which then turns itself
			// into the ImageExtractorRequest the handler takes.
			applicationRequest = (ImageFileOCRApplicationRequest) jaxbUnmarshaller.unmarshal(requestParamsFile);
			ImageExtractorRequest request = applicationRequest.toImageExtractorRequest();
			return request;

		  } catch (JAXBException jaxbe) {
			System.err.println("Caught a JAXBException while unmarshalling the requestParams xml file: " + jaxbe.getMessage());
			jaxbe.printStackTrace();
			System.exit(1);
			// The compiler needs this return, though System.exit does not come back.
			return null;
		  }		
	}
	
	private static ImageExtractorRequest populateImageExtractorRequestFromArgs(String[] args) {
		int minArgsLength = 2; //min args = (a) source image file path, (b) set white background boolean
		int maxArgsLength = 3; //max args = same as above plus (c) comma delimited string of item values to ignore
		if (args.length < minArgsLength) {
			usage();
			System.exit(1);
		}
		ImageExtractorRequest request = new ImageExtractorRequest();
		request.setSourceImageFilePath(args[0]);
		// Boolean.valueOf is true only for "true" in any case; "yes" or "1" give false.
		request.setSetWhiteBackground(Boolean.valueOf(args[1]));
		// Item values are read only when exactly three arguments are given.
		if (args.length == maxArgsLength && null != args[2]) {
			String commaDelimitedItemValues = args[2];
			// split skips empty tokens, and the set drops repeats: "12,,12,A3" yields {"12",
			// "A3"}.
			String[] itemValuesArray = StringUtils.split(commaDelimitedItemValues, ",");
			request.setPartsListItemValues(new HashSet<String>(Arrays.asList(itemValuesArray)));
		}
		return request;
	}

	private static void usage() {
		System.out.println("##################################################################################");
		System.out.println("#                                                                                #");
		com.elvivio.imaging.Usages.imageFileOcrApplicationUsage();
		System.out.println("#                                                                                #");
		System.out.println("##################################################################################");
	}
			
	/**
	 * Writes to standard error and exits with status 1 itself.
	 */
	private static void paramsFileNotFound(String paramsFileAbsPath) {
		System.err.println("Request parameters file not found: " + paramsFileAbsPath);
		System.exit(1);
	}
}
