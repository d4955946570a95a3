package com.elvivio.imaging.plz.txt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Describes how a text input file splits into lines and segments.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TxtInputFileConfiguration {

	@XmlAttribute
	private String delimiter;      // tab , or any UTF-8 stuff like ¶ or ~, ®, â, ä, ë
	@XmlAttribute
	private Integer startRow; // starting on this row skip any headers from spreadsheet
	
	@XmlElement (name="segmentConfiguration")
	List<SegmentConfiguration> segmentConfigurations = new ArrayList<>();

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public Integer getStartRow() {
		return startRow;
	}

	public void setStartRow(Integer startRow) {
		this.startRow = startRow;
	}

	public List<SegmentConfiguration> getSegmentConfigurations() {
		return segmentConfigurations;
	}

	/**
	 * JAXB fills the field directly, so the list is sorted here as the setter sorts it.
	 */
	void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		setSegmentConfigurations(segmentConfigurations);
	}

	/**
	 * Sets the list and sorts it by segment number.
	 */
	public void setSegmentConfigurations(List<SegmentConfiguration> segmentConfigurations) {
		this.segmentConfigurations = segmentConfigurations;
		// Sorts the given list in place, so the caller's list is reordered too; a null segment
		// number throws NullPointerException.
		Collections.sort(this.segmentConfigurations, new Comparator<SegmentConfiguration>() {
			@Override
			public int compare(SegmentConfiguration o1, SegmentConfiguration o2) {
				return o1.getSegmentNumber().compareTo(o2.getSegmentNumber());
			}
		});
	}
}
