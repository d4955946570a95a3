package com.elvivio.imaging;

import com.elvivio.imaging.exceptions.ImagingException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 *
 * CustomImageConverter is an image converting utility which can convert between images of different types.
 *
 */
public class CustomImageConverter {

    private static final Log LOGGER = LogFactory.getLog(CustomImageConverter.class);


    /**
     * @param infile the file representing the image to convert
     * @param outfile the output file to write to
     * @param outputFileFormat the output file format to use for writing (e.g. JPEG, PNG, etc.)
     * @throws ImagingException
     */
	public void convertImage(File infile, File outfile, String outputFileFormat) throws ImagingException {
		// Every failure, including an unreadable input, is logged and rethrown as ImagingException
		// with the cause attached.
		try {
			// The output file's folder is passed as the location for the png files the
			// converters write.
			BufferedImage rawImage = CustomImageIO.read(infile, outfile.getParentFile());
			if (null == rawImage) {
				throw new Exception("Error: Unable to read input file: " + infile.getAbsolutePath());
			}
			
			// Custom-type images are redrawn into an ARGB buffer so that ImageIO writers, which
			// generally expect a standard type, can encode them.
			BufferedImage result = rawImage;
			if (rawImage.getType() == BufferedImage.TYPE_CUSTOM) {	
				// images of a custom type are redrawn as ARGB before writing;
				// other images/types are written as read, but for alpha in a JPEG (below)
			    result = new BufferedImage(
			        rawImage.getWidth(),
			        rawImage.getHeight(),
			        BufferedImage.TYPE_INT_ARGB);

			    Graphics2D g = result.createGraphics();
			    g.drawImage(rawImage, 0, 0, rawImage.getWidth(), rawImage.getHeight(), 
			    		            0, 0, rawImage.getWidth(), rawImage.getHeight(), null);
			}
			// The JPEG writer refuses images with alpha (and writes nothing), so those are drawn
			// on white without it.
			if (result.getColorModel().hasAlpha() && (outputFileFormat.equalsIgnoreCase("jpg") || outputFileFormat.equalsIgnoreCase("jpeg"))) {
				BufferedImage rgb = new BufferedImage(result.getWidth(), result.getHeight(), BufferedImage.TYPE_INT_RGB);
				rgb.createGraphics().drawImage(result, 0, 0, Color.WHITE, null);
				result = rgb;
			}
			if (!ImageIO.write(result, outputFileFormat, outfile)) {
				throw new Exception("No " + outputFileFormat + " writer for the image: " + outfile.getAbsolutePath());
			}
			
			LOGGER.info("converted image, " + infile.getAbsolutePath() + ", to: " + outfile.getAbsolutePath());
			
		} catch (Exception e) {
			LOGGER.error("Error: " + e.getMessage());
			throw new ImagingException(e.getMessage(), e);
		}
		
	}

}
