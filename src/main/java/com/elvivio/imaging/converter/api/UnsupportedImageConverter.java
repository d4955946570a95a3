/*
 * Reads a file into a BufferedImage, optionally also writing an image file to a directory.
 */
package com.elvivio.imaging.converter.api;

import java.awt.image.BufferedImage;
import java.io.File;

public interface UnsupportedImageConverter {
		
	BufferedImage read(File inFile, boolean generateImageFile, File outputDirForImageFile);
	
}
