package com.elvivio.imaging;

import com.elvivio.imaging.ocr.meansquaredocr.handler.MeanSquaredOcrHandler;
import com.elvivio.imaging.ocr.meansquaredocr.vo.MeanSquaredOcrRequest;
import com.elvivio.imaging.ocr.meansquaredocr.vo.MeanSquaredOcrResponse;

/**
 * MeanSquaredOCRApplication provides functionality to process image files and produce
 * word break cache files for use by the elvivio dynamic ocr API, using
 * classes in the com.elvivio.imaging.ocr.meansquaredocr package.
 * 
 *
 */
public class MeanSquaredOCRApplication {

	private static final int minArgsLength = 1;

	/**
	 * process a list of image files and store the output in the com.elvivio.imaging.ocr wordbreak cache
	 * 
	 * @param args input arguments
	 */
	// CHECKSTYLE:OFF
	public static void main(String[] args) {
	// CHECKSTYLE:ON
		if (args.length < minArgsLength) {
			usage();
			System.exit(1);
		}
		
		MeanSquaredOcrRequest request = new MeanSquaredOcrRequest();

		// Every argument is taken as an image file path, in order.
		for (String s : args) {
			request.getImageFilePaths().add(s);
		}

		MeanSquaredOcrHandler handler = new MeanSquaredOcrHandler();
		MeanSquaredOcrResponse response = handler.doHandle(request);

		System.out.println("Results:");
		// Results are printed with their zero-based index, one per line.
		for (int i = 0; i < response.getOcrTextResults().size(); i++) {
			System.out.println(i + ", " + response.getOcrTextResults().get(i));
		}
		
	}

	private static void usage() {
		System.out.println("##################################################################################");
		System.out.println("#                                                                                #");
		com.elvivio.imaging.Usages.meanSquaredOcrApplicationUsage();
		System.out.println("#                                                                                #");
		System.out.println("##################################################################################");
	}

}
