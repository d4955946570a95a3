/*
 * Renders a WMF file with the metafiles library's default rendering and converts it to a
 * BufferedImage through a JAI adapter. When requested, the image is saved as a PNG in the output
 * directory. The library license is loaded by doLicense on the first read, and a static flag keeps
 * later reads from repeating it.
 */
package com.elvivio.imaging.converter.impl;

import com.elvivio.imaging.converter.api.UnsupportedImageConverter;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.media.jai.RenderedImageAdapter;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Renders a WMF file with Aspose Metafiles and optionally writes it to disk as a .png file.
 */
public class WmfConverterAspose extends AbstractImageConverter implements UnsupportedImageConverter {

	private static final Log LOGGER = LogFactory.getLog(WmfConverterAspose.class);

	/**
	 * Becomes true after the first license attempt, whether or not it succeeded, so a missing or
	 * unreadable license file is not tried again.
	 */
	private static boolean doneLicense = false;
	
	private static final String LICENSE_FILE_NAME = "Aspose.Metafiles.lic";
	
	@Override
	public BufferedImage read(File file, boolean generateImageFile, File outputDirForImageFile) {
		// Locks on the File instance, so only calls that pass the same object are serialized.
		synchronized (file) {
			// The file's stream is closed when reading ends, whether it succeeds or fails.
			try (InputStream in = new FileInputStream(file)) {
				if (!doneLicense){
					doLicense();
				}
				com.aspose.metafiles.WmfMetafile wmf =new com.aspose.metafiles.WmfMetafile(in);
				RenderedImage img = wmf.createDefaultRendering();
				RenderedImageAdapter ria=new RenderedImageAdapter(img);
				BufferedImage bufImage=ria.getAsBufferedImage();
				// The PNG is written only when a directory is given; a null directory just returns
				// the image.
				if (generateImageFile && null != outputDirForImageFile){
					String filename = FilenameUtils.getBaseName(file.getName()) + ".png";
					File pngFile = new File(outputDirForImageFile, filename);
					// An existing PNG of the same base name is deleted and recreated, so the new
					// rendering replaces it.
					if (pngFile.exists()){
						pngFile.delete();
					}
					pngFile.createNewFile();
					ImageIO.write(bufImage, "png", pngFile);
				}
				return bufImage;

			}
			catch (Exception e) {
				// Failures are logged with the message only, no stack trace, and null is returned.
				LOGGER.error("Caught error reading wmf file, " + file.getName() + ": " + e.getMessage());
				return null;
			}
		}
	}

	private void doLicense(){
		InputStream is = null;
		try {
			is = ClassLoader.getSystemResourceAsStream("com/elvivio/resources/" + LICENSE_FILE_NAME);
			// When the resource is not on the system classpath, no license is applied and reading
			// continues.
			if (null != is){
				com.aspose.metafiles.License license = new com.aspose.metafiles.License();
				license.setLicense(is);
			}
		} 
		catch (Exception ex) {
			LOGGER.error("Caught error reading Aspose licence file: " + ex.getMessage());
		}
		finally {
			// This is in finally, so the flag is set even when loading the license throws.
			doneLicense = true;
			if (is != null){
				try {
					is.close();
				}
				catch (Exception t){
					t.printStackTrace();
				}
			}
		}
	}
}
