package com.elvivio.imaging;

import com.elvivio.imaging.deepjzoom.DeepZoomConverter;
import com.elvivio.imaging.exceptions.ImagingException;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ByteLookupTable;
import java.awt.image.LookupOp;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ImageProcessingHelper provides utilities for converting and editing images
 */
public class ImageProcessingHelper {

	private static final Log logger = LogFactory.getLog(ImageProcessingHelper.class);

	protected final static int THUMBNAIL_SIZE_X = 150;
	protected final static String THUMBNAIL_FILE_APPENDAGE = "-thumb";
	protected final static String THUMBNAIL_FILE_OUTPUT_FORMAT = "png";

	/**
	 * processes the specified image file, outputting jpeg tiles
	 * 
	 * @param sourceImageFilePath
	 *            absolute path to the source image file
	 * @param sourceImageFileName
	 *            name of the source image file
	 * @param outputPath
	 *            absolute path to the output directory
	 * @param useArgb
	 *            should the tiles be ARGB or RGB
	 * @throws Exception
	 */
	public void processImageFile(String sourceImageFilePath, String sourceImageFileName, String outputPath,
			Boolean useArgb) throws Exception {

		logger.debug("begin processing image file: " + sourceImageFilePath + File.separator + sourceImageFileName);
		long start = System.currentTimeMillis();

		// make sure the output directory exists; the result of the check is only logged
		checkDirectory(outputPath, true);

		// Argument array for DeepZoomConverter: output directory, ARGB flag, then the full source
		// path.
		String[] args = new String[5];
		args[0] = "-outputdir";
		args[1] = outputPath;
		args[2] = "-useargb";
		// useArgb must be non-null here or this throws NullPointerException.
		args[3] = useArgb.toString();

		args[4] = sourceImageFilePath + File.separator + sourceImageFileName;

		//after this returns the big file has now been transformed into many smaller jpg files
		new DeepZoomConverter(args);

		logger.debug("done processing image file: " + sourceImageFileName + ", took: "
				+ (System.currentTimeMillis() - start) / 1000 + "s");
	}

	/**
	 * create a thumbnail image file
	 * 
	 * @param sourceImageFilePath
	 * @param sourceImageFileName
	 * @param outputPath
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	public File createThumbnailImage(String sourceImageFilePath, String sourceImageFileName, String outputPath)
			throws Exception {
		File src = new File(sourceImageFilePath, sourceImageFileName);
		if (src.exists()) {
			String extension = FilenameUtils.getExtension(sourceImageFileName);
			// Replaces the ".ext" text with "-thumb", e.g. "a.tif" gives "a-thumb"; every
			// occurrence in the name is replaced.
			String destinationFilePathAndNameWithoutExtension = outputPath + File.separator
					+ StringUtils.replace(sourceImageFileName, "." + extension, THUMBNAIL_FILE_APPENDAGE);

			// TYPE_INT_ARGB keeps the transparency, and the longest edge becomes 150 pixels.
			resizeImageFile(src, destinationFilePathAndNameWithoutExtension, THUMBNAIL_FILE_OUTPUT_FORMAT,
					THUMBNAIL_SIZE_X, BufferedImage.TYPE_INT_ARGB);

			// TODO: assumes file name extension is the extension on the actual
			// file type
			File dest = new File(destinationFilePathAndNameWithoutExtension + "." + THUMBNAIL_FILE_OUTPUT_FORMAT);
			return dest;
		} else {
			return null;
		}
	}

	/**
	 * resize the specified sourceFile to an image no greater than edgeLength.
	 * at least one side will be edgeLength pixels long.
	 * 
	 * @param sourceFile
	 *            the image file to resize
	 * @param destinationFilePathAndNameWithoutExtension
	 *            absolute path to output file
	 * @param outputFormat
	 *            the desired output format (e.g. jpeg, png, pdf)
	 * @param edgeLength
	 *            the desired maximum pixel length for the longest edge of the resized image
	 * @param imageType
	 *            the Java image type identifier for resizing (e.g. BufferedImage.TYPE_INT_ARGB)
	 * @throws ImagingException
	 */
	public void resizeImageFile(File sourceFile, String destinationFilePathAndNameWithoutExtension, String outputFormat,
			float edgeLength, int imageType) throws ImagingException {
		logger.debug("Begin resizeImageFile: " + sourceFile.getAbsolutePath());
		long start = System.currentTimeMillis();

		try {
			// A null image from an unsupported format surfaces as a NullPointerException wrapped
			// in ImagingException. Converted formats leave their png in the destination's folder.
			BufferedImage sourceImage = CustomImageIO.read(sourceFile,
					new File(destinationFilePathAndNameWithoutExtension).getParentFile());
			int sourceWidth = sourceImage.getWidth();
			int sourceHeight = sourceImage.getHeight();

			// Images whose longer side is already within edgeLength are copied unchanged, so their
			// bytes keep the source format whatever outputFormat is.
			float longSideForSource = Math.max(sourceWidth, sourceHeight);
			boolean tall = (sourceHeight > sourceWidth);
			if (longSideForSource > edgeLength) {
				logger.debug("resizing image file, max edgeLength = " + edgeLength);
				// scale according to the longer side so it becomes edgeLength long
				float scale = edgeLength / (tall ? sourceHeight : sourceWidth);
				double width = Math.round(sourceWidth * scale);
				double height = Math.round(sourceHeight * scale);

				DeepZoomConverter deepZoomConverter = new DeepZoomConverter();

				BufferedImage resizedImage = deepZoomConverter.resizeImage(sourceImage, width, height, imageType);
				deepZoomConverter.saveImage(resizedImage, destinationFilePathAndNameWithoutExtension, outputFormat);
				long finish = System.currentTimeMillis();
				logger.debug("End resizeImageFile for " + sourceFile.getName() + ", resize took: "
						+ ((finish - start) / 1000) + "s");
			} else {
				logger.debug("image file does not need resize, max long side = " + longSideForSource);
				FileUtils.copyFile(sourceFile,
						new File(destinationFilePathAndNameWithoutExtension + "." + outputFormat));
			}
		} catch (Exception e) {
			throw new ImagingException(e.getMessage());
		}

	}

	/**
	 * Inverts the colors of the provided image, and outputs the result to the provided file.
	 *
	 * @param infile
	 *            - File path of the input image
	 * @param outfile
	 *           - File path of the output image
	 */
	public void invertImage(File infile, File outfile) throws ImagingException {
		try {

			// converted formats leave their png in the output file's folder
			BufferedImage rawImage = CustomImageIO.read(infile, outfile.getParentFile());

			// Invert
			BufferedImage image = rawImage;
			// Images other than int RGB/ARGB are first redrawn as such: on palette images the lookup
			// inverts indices, on byte BGR/ABGR and grey images it swaps or skews the colours.
			if (rawImage.getType() != BufferedImage.TYPE_INT_RGB && rawImage.getType() != BufferedImage.TYPE_INT_ARGB) {
				// Work around the color problems, i.e. blue is changed to
				// orange, reds seem muted.
				image = new BufferedImage(rawImage.getWidth(), rawImage.getHeight(),
						rawImage.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
				Graphics g = image.getGraphics();
				g.drawImage(rawImage, 0, 0, null);
			}

			// lookup table mapping each channel value to 255 minus that value
		    byte[] invert = new byte[256];
		    for (int i = 0; i < 256; i++) {
		        invert[i] = (byte) (255 - i);
		    }
		    
		    // A single table with offset 0 applies to every colour band; alpha is kept.
		    BufferedImageOp invertOp = new LookupOp(new ByteLookupTable(0, invert), null);
		    BufferedImage result = invertOp.filter(image, null);			

			// The output is written in the input's format, taken from its file extension; a format
			// without an ImageIO writer (e.g. wmf, pcx) is reported as a failure.
			if (!ImageIO.write(result, FilenameUtils.getExtension(infile.getName()), outfile)) {
				throw new Exception("No " + FilenameUtils.getExtension(infile.getName()) + " writer for the image: " + outfile.getAbsolutePath());
			}
		} catch (Exception t) {
			String msg = "Exception caught inverting image: " + t.getMessage();
			logger.error(msg);
			throw new ImagingException(msg, t);
		}
	}

	/**
	 * Creates directory if not exist and makeDir is true. Also sets filesystem read/write permissions on directory.
	 * @param dirName
	 * @param makeDir
	 */
	private boolean checkDirectory(String dirName, boolean makeDir) {
		logger.debug("checking directory: " + dirName + ", with makeDir=" + makeDir);

		boolean result = true;
		
		File f = new File(dirName);
		if (!f.isDirectory()) {
			if (makeDir) {
				if (f.mkdirs()) {
					// Permissions are opened to all users, not just the owner, only on a directory
					// created here.
					f.setReadable(true, false);
					f.setWritable(true, false);
					logger.debug("created dir: " + f.getAbsolutePath() + ", and set readable and writable to true");
				} else {
					logger.warn("tried but failed to create directory: " + f.getAbsolutePath());
				}
			} else {
				logger.debug(dirName + " is not a directory.");
				result = false;
			}
		}

		if (!(f.canRead() && f.canWrite())) {
			logger.debug("unable to read or write from " + dirName);
			result = false;
		}
		
		if (result) {
			logger.debug(dirName + " is ok.");
		}
		return result;
	}
}
