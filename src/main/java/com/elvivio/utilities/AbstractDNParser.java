/*
 * Splits a comma-separated DN string into key=value segments and files the values of dc, ou and cn
 * keys, matched ignoring case, into separate lists. Parsing runs from the constructor. Segments
 * are visited from last to first, so each list holds them in reverse of the input, and the
 * leftmost segment then goes to the subclass hook parseFirstSegment. For example,
 * "cn=Admins,ou=Groups,dc=corp,dc=local" gives dnSegments [dc=local, dc=corp, ou=Groups,
 * cn=Admins] and dcSegmentValues [local, corp].
 */
package com.elvivio.utilities;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This class is useful for extracting values from several DN format style strings. 
 * The class will extract the dc,ou and cn values from the DN string and place
 * them in the correct sets. The constructor of this class accepts a string that 
 * represents a DN String which will be parsed accordingly. 
 */
public abstract class AbstractDNParser {
	
	protected String originalDnString;
	protected List<String> dnSegments = new LinkedList<String>();
		
	protected List<String> dnSegmentValues = new LinkedList<String>();
	protected List<String> dcSegmentValues = new LinkedList<String>();
	protected List<String> ouSegmentValues = new LinkedList<String>();
	protected List<String> cnSegmentValues = new LinkedList<String>();
	
	/**
	 * parseDnString runs here, before any subclass field initializer or constructor body, so
	 * subclass fields set by parseFirstSegment must not have initializers or those would overwrite
	 * them.
	 */
	public AbstractDNParser(String dnString){
		originalDnString = dnString;
		this.parseDnString();
	}
	
	protected void parseDnString(){
		// A null or blank string leaves every list empty, and parseFirstSegment is not called.
		if(StringUtils.isNotBlank(originalDnString)){
			String[] segments = StringUtils.split(originalDnString, ",");
			for(int i = segments.length -1; i >=0; i--){
				String currentDnSegment = segments[i];
				dnSegments.add(currentDnSegment);
				this.parseDnSegment(currentDnSegment);
			}
			
			this.parseFirstSegment(segments[0]);
		}
	}
		
	protected abstract void parseFirstSegment(String segment);
	
	// format A=B
	protected void parseDnSegment(String dnSegment){
		if(StringUtils.isNotBlank(dnSegment)){
			String[] segments = StringUtils.split(dnSegment, "=");
			// Segments that do not split into exactly two non-empty parts, such as "a=b=c" or
			// "a=", are kept in dnSegments but add no values.
			if(segments.length == 2){
				String segmentKey = segments[0];
				String segmentValue = segments[1];				
				dnSegmentValues.add(segmentValue);
				
				if(segmentKey.equalsIgnoreCase("dc")){
					dcSegmentValues.add(segmentValue);
				}else if(segmentKey.equalsIgnoreCase("ou")){
					ouSegmentValues.add(segmentValue);
				}else if(segmentKey.equalsIgnoreCase("cn")){
					cnSegmentValues.add(segmentValue);
				}
			}
		}
	}
	
	public List<String> getDnSegmentValues(){
		return dnSegmentValues;
	}

	public List<String> getDnSegments() {
		return dnSegments;
	}
	
	public List<String> getDcSegmentValues() {
		return dcSegmentValues;
	}

	public List<String> getOuSegmentValues() {
		return ouSegmentValues;
	}

	public List<String> getCnSegmentValues() {
		return cnSegmentValues;
	}

	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("DNParser: originalDnString[").append((null != originalDnString ? originalDnString : "null")).append("],");
		sb.append("dnSegments{").append(StringUtils.join(dnSegments, ",")).append("},");
		sb.append("dcSegmentValues{").append(StringUtils.join(dcSegmentValues, ",")).append("},");
		sb.append("ouSegmentValues{").append(StringUtils.join(ouSegmentValues, ",")).append("},");
		sb.append("cnSegmentValues{").append(StringUtils.join(cnSegmentValues, ",")).append("},");
		
		return sb.toString();
	}
	
	/**
	 * Returns true as soon as any comma-separated token splits into exactly two non-empty parts on
	 * '='; null or empty input yields false.
	 */
	public static boolean isDnFormatedString(String s){
		
		String[] commaDelimTokens = StringUtils.split(s, ",");
		if(null != commaDelimTokens && commaDelimTokens.length > 0){
			for (String t : commaDelimTokens) {
				String[] equalsDelimTokens = StringUtils.split(t, "=");
				if(null != equalsDelimTokens && equalsDelimTokens.length == 2){
					return true;
				}
			}
		}
		return false;
	}
}
