package com.elvivio.utilities.xml.transform;

/**
 * 
 * Interface for processing {@link TransformResult}s
 * @see XslTransformThread
 *
 */
public interface TransformCallback {
	
	/**
	 * Implementors must process this method for result of transformation
	 * @param result
	 */
	
	public void processResult(TransformResult result);
	
	
}
