/*
 * JAXB-bound, serializable record pairing an input file path with an error message, both written
 * as XML attributes read straight from the fields.
 */
package com.elvivio.imaging.plz;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One input file that could not be archived, with the reason.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class PlzArchiverResponseFile implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String inputFileAbsPath;
	@XmlAttribute
	private String errorMessage;

	/**
	 * The message argument becomes the errorMessage attribute; no getter exposes it here, so only
	 * the XML output carries it.
	 */
	public PlzArchiverResponseFile(String inputFileAbsPath, String message) {
		this.inputFileAbsPath = inputFileAbsPath;
		this.errorMessage = message;
	}

	public String getInputFileAbsPath() {
		return inputFileAbsPath;
	}
}
