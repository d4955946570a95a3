package com.elvivio.imaging.converter.impl;

import com.elvivio.imaging.converter.api.UnsupportedImageConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Placeholder for DWG files: returns an image carrying a notice that the dwg 
 * cannot be converted, optionally writing it to disk as a .png file.
 */
public class DwgConverter extends AbstractImageConverter implements UnsupportedImageConverter {
	
	private static Log LOGGER = LogFactory.getLog(DwgConverter.class);//Commons logging

	private File dwgFile;
	private File imageFileOutput;

	@Override
	public BufferedImage read(File inFile, boolean generateImageFile, File outputDirForImageFile) {
		try{
			// The returned image is always this fixed 500 by 500 notice, whatever the input
			// contains.
			int width = 500;
			int height = 500;

			String text = "Unable to convert dwg image at this time.";

			// ARGB keeps the background transparent, so only the black text is visible.
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

			// Draw on the new image
			Graphics2D g = image.createGraphics();
			g.setColor(Color.BLACK);
			// The text baseline sits at 100,100, so the line starts well inside the 500 pixel
			// canvas.
			g.drawString(text, 100, 100);
			g.dispose();
			if (generateImageFile){
				String filename = FilenameUtils.getBaseName(inFile.getName()) + ".png";
				File pngFile = new File(outputDirForImageFile, filename);
				// Any existing png of the same base name is replaced.
				if (pngFile.exists()){
					pngFile.delete();
				}
				pngFile.createNewFile();
				ImageIO.write(image, "png", pngFile);
			}
			return image;
		}
		catch (Exception e) {
			// Failures are logged without the stack trace and reported as a null image.
			LOGGER.error("Caught error reading dwg file, " + inFile.getName() + ": " + e.getMessage());
			return null;
		}
	}

}
