package com.elvivio.utilities;

import org.apache.commons.lang.StringUtils;

/**
 * This class is useful for extracting values from an LDAP MemberOf 
 * string. The class will extract the dc,ou and cn values from LDAP memeberOf
 * strings and place them in the correct sets. The constructor of this class
 * accepts a string that represents a DN String which will be parsed accordingly.
 */
public class MemberOfDNParser extends AbstractDNParser {

	/**
	 * Set from the superclass constructor through parseFirstSegment. It has no initializer, so the
	 * value survives.
	 */
	private String memberOf;

	public MemberOfDNParser(String dnString) {
		
		super(dnString);
	}

	@Override
	protected void parseFirstSegment(String firstSegment) {
		
		// the default super class functionality will handle 
		//parsing just need to save off the first string to be 
		//in accordance with contract
		if(StringUtils.isNotBlank(firstSegment)) {
			// Keeps the value of the leftmost segment and ignores its key.
			// "cn=Admins,ou=Groups,dc=example" gives "Admins". A first segment without exactly one
			// key and value, such as "cn=", leaves memberOf null.
			String[] segments = StringUtils.split(firstSegment, "=");
			if(segments.length == 2) {
				memberOf = segments[1];
			}
		}
	}

	public String getMemberOf() {

		return memberOf;
	}
	
	@Override
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		sb.append("memberOfDNParser: originalDnString[").append((null != originalDnString ? originalDnString : "null")).append("],");
		sb.append("dnSegments{").append(StringUtils.join(dnSegments, ",")).append("},");
		sb.append("dcSegmentValues{").append(StringUtils.join(dcSegmentValues, ",")).append("},");
		sb.append("ouSegmentValues{").append(StringUtils.join(ouSegmentValues, ",")).append("},");
		sb.append("cnSegmentValues{").append(StringUtils.join(cnSegmentValues, ",")).append("},");
		sb.append("memberOf[").append((null != memberOf ? memberOf : "null")).append("],");
		
		return sb.toString();
	}
}
