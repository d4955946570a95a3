package com.elvivio.imaging.converter.impl;

import com.elvivio.imaging.converter.api.UnsupportedImageConverter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a PCX file through ImageIO and optionally writes it to disk as a .png file.
 */
public class PcxConverter extends AbstractImageConverter implements UnsupportedImageConverter {

	private static final Log LOGGER = LogFactory.getLog(PcxConverter.class);

	@Override
	public BufferedImage read(File inFile, boolean generateImageFile, File outputDirForImageFile) {

		// Locks on the caller's File instance, so concurrent reads through the same object are
		// serialised.
		synchronized (inFile) {
			try{
				// ImageIO returns null when no reader handles the file; that null is returned
				// without writing a png.
				BufferedImage image =  ImageIO.read(inFile);
	            if (generateImageFile && null != image){
					ImageIO.write(image, "png", new File(outputDirForImageFile, FilenameUtils.getBaseName(inFile.getName()) + "." + "png"));
	            }
	            return image;
			}
			catch (IOException e) {
				LOGGER.error("Exception caught in read: " + inFile.getAbsolutePath() + ", " + e.getMessage(), e);
				return null;
			}
		}
	}
}
