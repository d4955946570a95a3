package com.elvivio.imaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an external optimizer command with the root directory as its only argument and records the
 * outcome.
 */
public class ImageOptimizingHelper 
{
	private String imageOptimizerCommand;
	private String rootDirectoryAbsolutePath;
	private Boolean success = false;
	private String errorMessage;
	
	public ImageOptimizingHelper(String imageOptimizerCommand, String rootDirectoryAbsolutePath) 
	{
		this.imageOptimizerCommand = imageOptimizerCommand;
		this.rootDirectoryAbsolutePath = rootDirectoryAbsolutePath;
	}

	public void doOptimize() 
	{
		try 
		{
			List<String> command =  new ArrayList<String>(); 
			command.add(imageOptimizerCommand);
			command.add(rootDirectoryAbsolutePath);
			Process proc = Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
	        // Waits for the process to end, but success only means it launched and finished; the
	        // exit code is not checked.
	        proc.waitFor();
			
			success = true;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			success = false;
			errorMessage = e.getMessage();
		}
	}

	public Boolean getSuccess() 
	{
		return success;
	}

	
	public void setSuccess(Boolean success) 
	{
		this.success = success;
	}

	
	public String getErrorMessage() 
	{
		return errorMessage;
	}

	
	public void setErrorMessage(String errorMessage) 
	{
		this.errorMessage = errorMessage;
	}
}
