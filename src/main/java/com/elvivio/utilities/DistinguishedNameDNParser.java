/*
 * Extends the DN parsing with a first and last name taken from the value of the leftmost segment,
 * split at its last space.
 */
package com.elvivio.utilities;

import org.apache.commons.lang.StringUtils;

public class DistinguishedNameDNParser extends AbstractDNParser {

	/**
	 * These fields have no initializers because they are set while the superclass constructor
	 * runs, and an initializer would reset them afterwards.
	 */
	private String firstName;
	private String lastName;
	
	public DistinguishedNameDNParser(String dnString) {
		super(dnString);
	}

	@Override
	protected void parseFirstSegment(String segment) {
		if(StringUtils.isNotBlank(segment)){
			String[] segments = StringUtils.split(segment, "=");
			if(segments.length == 2){
				String fullName = segments[1];
				// "cn=First Middle Last" gives firstName "First Middle" and lastName "Last"; a
				// value with no space gives the whole value as firstName and an empty lastName.
				lastName = StringUtils.substringAfterLast(fullName, " ");
				firstName = StringUtils.substringBeforeLast(fullName, " ");
			}
		}
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("distinguishedNameDNParser: originalDnString[").append((null != originalDnString ? originalDnString : "null")).append("],");
		sb.append("dnSegments{").append(StringUtils.join(dnSegments, ",")).append("},");
		sb.append("dcSegmentValues{").append(StringUtils.join(dcSegmentValues, ",")).append("},");
		sb.append("ouSegmentValues{").append(StringUtils.join(ouSegmentValues, ",")).append("},");
		sb.append("cnSegmentValues{").append(StringUtils.join(cnSegmentValues, ",")).append("},");
		sb.append("firstName[").append((null != firstName ? firstName : "null")).append("],");
		sb.append("lastName[").append((null != lastName ? lastName : "null")).append("]");

		return sb.toString();
	}
	
}
