package com.elvivio.utilities.apps.transform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of {@link XslTransformerApp}, written as TransformResponse.xml: the overall success, the
 * error messages and one element per produced Page or Media file.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class XslTransformResponse implements XslTransformerAppCallback, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as true.
	 */
	@XmlAttribute
	private Boolean success = true;

	/**
	 * message is a plain list, unlike files.
	 */
	@XmlElement
	private List<String> message = new ArrayList<String>();

	// filled by the file reader threads
	@XmlElement(name = "file")
	private List<XslTransformResponseFile> files = Collections.synchronizedList(new ArrayList<XslTransformResponseFile>());

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public List<String> getMessage() {
		return message;
	}

	@Override
	public void processResult(XslTransformResponseFile responseFile) {
		files.add(responseFile);
	}
}
