/*
 * Declares one method through which an implementer receives an XslTransformResponseFile.
 */
package com.elvivio.utilities.apps.transform;

public interface XslTransformerAppCallback {
	
	public void processResult( XslTransformResponseFile responseFile );
	
}
