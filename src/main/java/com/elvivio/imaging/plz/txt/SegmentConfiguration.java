package com.elvivio.imaging.plz.txt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 *  This class is used for flexible TXT file import. It tells which kind of data is found in which
 *  segment (column) of a line of the TXT file.
 *  Easy set in the XML:
 *  
 *  	aSegmentConfiguration.setSegmentNumber(5);
 *  	aSegmentConfiguration.setDataType(SegmentConfiguration.QUANTITY)
 *  
 *  Example:
 *  The TXT file contains a column for Item Number = 8 and a column for Part Name = 9.
 *  The XML would contain:
 *  
 *   	<segmentConfiguration dataType="item" segmentNumber="8"/>
 *      <segmentConfiguration dataType="partName" segmentNumber="9"/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SegmentConfiguration {

	/**
	 * Integer, not int, so a missing attribute stays null; sorting a configuration then fails on
	 * compareTo.
	 */
	@XmlAttribute
	private Integer segmentNumber;
	@XmlAttribute
	private String dataType;
	
	// Known values for dataType.
	public static final String ITEM = "item";
	/**
	 * These are the values compared against dataType; a value outside this set matches none of
	 * them.
	 */
	public static final String QUANTITY = "qty";
	public static final String UOM = "uom";
	public static final String PART_NUMBER = "partNumber";
	public static final String PART_NAME = "partName";
	public static final String TAG_VALUE = "tagValue";
	
	public SegmentConfiguration () {
	}
	public SegmentConfiguration (String dataType, Integer segmentNumber) {
		this.dataType = dataType;
		this.segmentNumber = segmentNumber;
	}
	
	/**
	 * The number of the segment in a line of the TXT file.
	 */
	public Integer getSegmentNumber() {
		return segmentNumber;
	}
	public void setSegmentNumber(Integer segmentNumber) {
		this.segmentNumber = segmentNumber;
	}
	
	/**
	 * The kind of data found in this segment, e.g. "item" or "partName".
	 */
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
