/*
 * Null-tolerant Integer helpers for parsing, comparing and treating 0 as an absent value.
 */
package com.elvivio.utilities;

import org.apache.commons.lang.StringUtils;

public class IntegerUtils {

	public static Integer parseInt(String s, Integer defaultValue) {

		try {
			// Any failure, including null, blank, non-numeric or out-of-range text, returns
			// defaultValue.
			return Integer.parseInt(s);
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	public static boolean equalWithNullCheck(Integer i1, Integer i2) {
		
		if(null != i1 && null != i2) {
			return i1.equals(i2);
		} else if(null == i1 && null == i2) {
			return true;
		} else {
			return false;
		}
		
	}

	public static boolean isDeserializedNull(Integer i) {
		
		// For a negative value, both this method and isNotDeserializedNull return false; for
		// example, -1 gives false from each.
		return (null == i || i == 0);
	}
	
	public static boolean isNotDeserializedNull(Integer i) {
		
		return (null != i && i > 0);
	}
	
	public static boolean isInteger( String s ) {
		
	    if( StringUtils.isBlank(s) ) {
	    	return false;
	    }
	    
	    try {
	    	Integer.parseInt( s );
	    	return true;
	    }catch( NumberFormatException nfe ) {
	    	return false;
	    }
	}
	
	public static boolean isDouble( String s ) {
		
	    if( StringUtils.isBlank(s) ) {
	    	return false;
	    }
	    
	    try {
	    	Double.parseDouble( s );
	    	return true;
	    }catch( NumberFormatException nfe ) {
	    	return false;
	    }
	}
	
	public static Integer numberToInteger(Number n) {
		if(null != n) {
			// Fractions are truncated and large values wrap as Number.intValue defines, so 3.9
			// gives 3.
			return n.intValue();
		}
		return null;
	}
	
}
