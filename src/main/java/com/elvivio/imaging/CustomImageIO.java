package com.elvivio.imaging;

import com.elvivio.imaging.converter.api.UnsupportedImageConverter;
import com.elvivio.imaging.converter.impl.CgmConverter;
import com.elvivio.imaging.converter.impl.DwgConverter;
import com.elvivio.imaging.converter.impl.PcxConverter;
import com.elvivio.imaging.converter.impl.WmfConverterAspose;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;

/**
 * CustomImageIO is a utility class which provides an interface to read images of different types (e.g. TIFF, PNG, JPEG, etc.)
 * 
 *
 */
public class CustomImageIO {

	public static final String WMF = "wmf";
	public static final String DWG = "dwg";
	public static final String CGM = "cgm";
	public static final String PCX = "pcx";

	// init with the extensions of the file types handled by the converter package
	protected static Set<String> imageExtensions = new HashSet<String>();
	static {
		imageExtensions.add(WMF);
		imageExtensions.add(DWG);
		imageExtensions.add(CGM);
		imageExtensions.add(PCX);		
	}

	/**
	 * read in an image file (of any supported type) and return the image as a BufferedImage
	 * @param input the image file to read images from
	 * @param outputDir the directory to write temp files to, if any
	 * @return an image read from the input file
	 * @throws IOException
	 */
	public static BufferedImage read(File input, File outputDir) throws IOException {
		// Extension is matched case-insensitively, e.g. "Drawing.DWG" selects the DWG converter.
		String extension = FilenameUtils.getExtension(input.getName());
		
		if (imageExtensions.contains(extension.toLowerCase())) {
			UnsupportedImageConverter converter = getConverter(extension);
			if (null != converter) {
				return converter.read(input, true, outputDir);
			} else {
				return null;
			}
			
		} else {
			// ImageIO returns null when no registered reader handles the file, so callers must
			// check for null.
			return ImageIO.read(input);
		}
	}

	/**
	 * returns an image converter object which can read an image for the specified 
	 * extension and return the image as a BufferedImage
	 * @param fileExtension the file extension (e.g. png, jpeg, wmf, pcx, etc.)
	 * @return an image converter matching the requested file extension
	 */
	private static UnsupportedImageConverter getConverter(String fileExtension) {
		if (fileExtension.equalsIgnoreCase(WMF) ) {
			return new WmfConverterAspose();
		}


		if (fileExtension.equalsIgnoreCase(CGM)) {
			return new CgmConverter();
		}

		if (fileExtension.equalsIgnoreCase(DWG)) {
			return new DwgConverter();
		}

		if (fileExtension.equalsIgnoreCase(PCX)) {
			return new PcxConverter();
		}

		return null;
	}
}
