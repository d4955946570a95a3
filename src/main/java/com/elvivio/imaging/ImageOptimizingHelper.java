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
			// The optimizer's messages are not used; they are discarded so that a full pipe cannot
			// block it.
			Process proc = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
	        // Waits for the process to end; success means it launched and exited with status 0.
	        int exitValue = proc.waitFor();
			
			success = (0 == exitValue);
			if (!success) {
				errorMessage = imageOptimizerCommand + " exited with status " + exitValue;
			}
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
