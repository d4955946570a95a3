/*
 * JAXB root element that lists the files that failed to archive. Each entry in the list is a
 * PlzArchiverResponseFile.
 */
package com.elvivio.imaging.plz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PlzArchiverResponse implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@XmlElement
	private List<PlzArchiverResponseFile> filesThatFailed;
	
	/**
	 * The list starts empty, so the getter returns null only after setFilesThatFailed(null).
	 */
	public PlzArchiverResponse() {
		filesThatFailed = new ArrayList<>();
	}

	public List<PlzArchiverResponseFile> getFilesThatFailed() {
		return filesThatFailed;
	}

	public void setFilesThatFailed(List<PlzArchiverResponseFile> filesThatFailed) {
		this.filesThatFailed = filesThatFailed;
	}
}
