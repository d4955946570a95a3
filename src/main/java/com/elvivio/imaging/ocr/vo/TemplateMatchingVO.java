/*
 * Pairs a template image path with the threshold a match must reach. JAXB writes both fields as
 * XML attributes, and the no-argument constructor lets JAXB create instances when reading.
 */
package com.elvivio.imaging.ocr.vo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class TemplateMatchingVO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null when the attribute is absent from the XML.
	 */
	@XmlAttribute
	private Float threshold;
	@XmlAttribute
	private String fileNameAndPath;

	public TemplateMatchingVO() {}

	public TemplateMatchingVO(Float threshold, String fileNameAndPath) {
		this.threshold = threshold;
		this.fileNameAndPath = fileNameAndPath;
	}

	public Float getThreshold() { return threshold; }
	public void setThreshold(Float threshold) { this.threshold = threshold; }

	public String getFileNameAndPath() { return fileNameAndPath; }
	public void setFileNameAndPath(String fileNameAndPath) { this.fileNameAndPath = fileNameAndPath; }
}
