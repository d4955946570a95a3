/*
 * Converts one image file to another format, writing the result beside the input under the input's
 * base name with the requested format as extension. main reads the input path, the output format
 * and an optional scale threshold, and stores the threshold in a static field. It then sends SVG
 * input to an SvgImageExtractor and any other input to CustomImageConverter. On success the only
 * thing printed is the output file's absolute path; failures print a message starting with
 * "Error:".
 */
package com.elvivio.imaging;

import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.svg.SvgImageExtractor;
import com.elvivio.javacv.JavaCVUtil;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * ConvertImageApplication provides functionality to convert image files using {@link CustomImageIO}
 * 
 *
 */
public class ConvertImageApplication {
	
	private static final int minArgsLenth = 2;
	/**
	 * Shared between main, which may overwrite it from the third argument, and handleSvgFile,
	 * which passes it to the extractor, so main must set it before dispatching.
	 */
	private static float hackScaleThreshold = 200f;

	/**
	 * convert image files
	 * @param args input arguments
	 */
	// CHECKSTYLE:OFF
	public static void main(String[] args) {
	// CHECKSTYLE:ON
		String outfileName = null;
		File outfile = null;

		if (args.length < minArgsLenth) {
			usage();
			System.exit(1);
		}

		String inputFilePath = args[0];
		String outputFileFormat = args[1];
		if (args.length > 2 && null != args[2]) {
			try {
				hackScaleThreshold = Float.parseFloat(args[2]);
			} catch (NumberFormatException nfe) {
				// An unparsable third argument, such as "abc", falls back to the default instead
				// of stopping the run.
				hackScaleThreshold = 200f;
			}
		}

		File infile = new File(inputFilePath);
		// getBaseName drops only the last extension: input "part.v2.wmf" with format "png" gives
		// "part.v2.png".
		outfileName = FilenameUtils.getBaseName(infile.getName()) + "." + outputFileFormat;
		// The absolute form has a parent even for a bare file name in the current directory.
		outfile = new File(infile.getAbsoluteFile().getParentFile().getAbsolutePath(), outfileName);
		// A name without a dot yields an empty extension, which goes to the non-SVG branch.
		String extension = StringUtils.substringAfterLast(infile.getName(), ".");

		// Case is ignored, so "PLAN.SVG" also takes the SVG path.
		if (extension.equalsIgnoreCase("svg")) {
			handleSvgFile(infile, outfile, outputFileFormat);
		} else {
			handleNonSvgFile(infile, outfile, outputFileFormat);
		}
	}

	private static void handleSvgFile(File infile, File outfile, String outputFileFormat) {
		try {
			SvgImageExtractor extractor = new SvgImageExtractor(hackScaleThreshold, GetCalloutItemsRequest.getDefaultBlobFinderCalloutItemsRequest());

			boolean pngResult = extractor.convertSvgToImage(infile, outfile, true, outputFileFormat);

			if (pngResult) {
				System.out.println(outfile.getAbsolutePath());
			} else {
				System.out.println("Error: Unable to create " + outputFileFormat + " from svg.");
			}
		} catch (Exception e) {
			System.out.print("Error: " + e.getMessage());
		}
	}

	private static void handleNonSvgFile(File infile, File outfile, String outputFileFormat) {
		handleNonSvgFileNotWindows(infile, outfile, outputFileFormat);
	}

	@SuppressWarnings("unused")
	private static void handleNonSvgFileWindows(File infile, File outfile, String outputFileFormat) {
		try {
			JavaCVUtil.convertImage(outfile.getParentFile().getAbsolutePath(), infile.getAbsolutePath(), outputFileFormat);
			System.out.println(outfile.getAbsolutePath());
		} catch (Exception e) {
			System.out.print("Error: " + e.getMessage());
		}
	}

	private static void handleNonSvgFileNotWindows(File infile, File outfile, String outputFileFormat) {
		try {
			// The converter reads the input, redraws custom-type images as ARGB and drops alpha
			// for JPEG output. It throws ImagingException when the input can't be read or no
			// writer exists, so the path below is printed only after a written file.
			CustomImageConverter imageConverter = new CustomImageConverter();
			imageConverter.convertImage(infile, outfile, outputFileFormat);
			System.out.println(outfile.getAbsolutePath());
		} catch (Exception e) {
			System.out.print("Error: " + e.getMessage());
		}
	}

	private static void usage() {
		System.out.println("##################################################################################");
		System.out.println("#                                                                                #");
		com.elvivio.imaging.Usages.convertImageApplicationUsage();
		System.out.println("#                                                                                #");
		System.out.println("##################################################################################");
	}

}
