/*
 * Wraps one call to ImageProcessingHelper.processImageFile in a Runnable so the deep-zoom tiling
 * of an image can run on another thread. The constructor stores the source folder, file name,
 * output folder and ARGB flag. run reads them only when it starts, so setters called before then
 * change what is processed.
 */
package com.elvivio.imaging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImageProcessingAsyncHelper implements Runnable 
{
	private static Log logger = LogFactory.getLog(ImageProcessingAsyncHelper.class);
	private String sourceImageFilePath;
	private String sourceImageFileName;
	private String outputPath;
	/**
	 * Has no setter; processImageFile calls toString on it, so a null value fails inside run.
	 */
	private Boolean useArgb;

	/**
	 * @param sourceImageFilePath
	 * @param sourceImageFileName
	 * @param outputPath
	 * @param useArgb
	 */
	public ImageProcessingAsyncHelper(String sourceImageFilePath, String sourceImageFileName, String outputPath, Boolean useArgb) 
	{
		this.sourceImageFilePath = sourceImageFilePath;
		this.sourceImageFileName = sourceImageFileName;
		this.outputPath = outputPath;
		this.useArgb = useArgb;
	}

	/**
	 * @return the sourceImageFilePath
	 */
	public String getSourceImageFilePath() 
	{
		return sourceImageFilePath;
	}

	
	/**
	 * @param sourceImageFilePath the sourceImageFilePath to set
	 */
	public void setSourceImageFilePath(String sourceImageFilePath) 
	{
		this.sourceImageFilePath = sourceImageFilePath;
	}

	
	/**
	 * @return the sourceImageFileName
	 */
	public String getSourceImageFileName() 
	{
		return sourceImageFileName;
	}

	
	/**
	 * @param sourceImageFileName the sourceImageFileName to set
	 */
	public void setSourceImageFileName(String sourceImageFileName) 
	{
		this.sourceImageFileName = sourceImageFileName;
	}

	
	/**
	 * @return the outputPath
	 */
	public String getOutputPath() 
	{
		return outputPath;
	}

	
	/**
	 * @param outputPath the outputPath to set
	 */
	public void setOutputPath(String outputPath) 
	{
		this.outputPath = outputPath;
	}

	@Override
	public void run() 
	{
		try
		{
			ImageProcessingHelper helper = new ImageProcessingHelper();
			helper.processImageFile(sourceImageFilePath, sourceImageFileName, outputPath, useArgb);
		} 
		catch (Exception e) 
		{
			// Failures are printed and logged only; run returns normally and whoever started the
			// thread gets no error.
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}
}
