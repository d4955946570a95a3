/*
 * Serializable outcome of a transform: a success flag that starts false, a list of messages
 * callers add to, and the parameters that were used.
 */
package com.elvivio.utilities.xml.transform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of transforming one input xml file.
 */
public class TransformResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean success = false;

	private List<String> messages = new ArrayList<String>();

	private TransformParameters transformParameters;

	public Boolean getSuccess() {
		return success;
	}

	/**
	 * The setter takes a primitive, so success can only be true or false and never null.
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Returns the live list, so messages are added to it directly.
	 */
	public List<String> getMessages() {
		return messages;
	}

	public TransformParameters getTransformParameters() {
		return transformParameters;
	}

	public void setTransformParameters(TransformParameters transformParameters) {
		this.transformParameters = transformParameters;
	}
}
