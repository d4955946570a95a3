/*
 * Decodes a CGM file with whichever ImageIO reader is registered. When requested, it saves the
 * image as a PNG named after the input's base name.
 */
package com.elvivio.imaging.converter.impl;

import com.elvivio.imaging.converter.api.UnsupportedImageConverter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a CGM file through ImageIO and optionally writes it to disk as a .png file.
 */
public class CgmConverter extends AbstractImageConverter implements UnsupportedImageConverter {
	
	private static final Log LOGGER = LogFactory.getLog(CgmConverter.class);

	@Override
	public BufferedImage read(File inFile, boolean generateImageFile, File outputDirForImageFile) {
		
		// The lock is the given File object, so only calls that share that exact instance are
		// serialized.
		synchronized (inFile) {
			try{
				BufferedImage image =  ImageIO.read(inFile);
	            if (generateImageFile){
					ImageIO.write(image, "png", new File(outputDirForImageFile, FilenameUtils.getBaseName(inFile.getName()) + "." + "png"));
	            }
	            return image;
			}
			catch (Exception e) {
				// Every failure is logged with its stack trace and becomes a null return rather
				// than a thrown exception.
				LOGGER.error("Exception caught in read: " + inFile.getAbsolutePath() + ", " + e.getMessage(), e);
				return null;
			}
		}
	}
}
