package com.elvivio.utilities.beans.lo.record;

import org.apache.commons.lang.StringUtils;

/**
 * Abstract class intended to be extended by LoClasses that implement bean
 * construction from csv string.
 */
abstract public class AbstractRecord {
	/**
	 * Checks that tokens is not empty and holds at least the expected number of
	 * entries.
	 */
	protected static void validateTokens(String[] tokens, String beanName, Integer numberTokensExpected) throws Exception {
		// A null or empty array is rejected before the length check, which would otherwise throw
		// on null.
		if (null == tokens || 0 == tokens.length) {
			throw new Exception("Tokens cannot be null or empty.");
		}
		// Extra tokens are allowed; only a shortfall fails. Index 0 is the record type, so data
		// starts at tokens[1].
		if (tokens.length < numberTokensExpected) {
			throw new Exception("Unable to construct " + beanName + " bean: expected atleast " + numberTokensExpected
					+ " tokens, but received only " + tokens.length);
		}
	}

	protected static String propertyToCsvString(String propertyValue, boolean isLastField) {
		return propertyToCsvString(propertyValue, isLastField, false);
	}

	protected static String propertyToCsvString(String propertyValue, boolean isLastField, boolean encloseIfNeeded) {
		// A null value becomes an empty field. With quoting on, a value is wrapped in double
		// quotes only if it contains a comma; inner quotes are then doubled.
		String result = null != propertyValue ? encloseIfNeeded ? enclose(propertyValue, ",", "\"") : propertyValue : "";
		// Every field except the last gets a trailing comma, e.g. "BOOK", "B1", "Desc" gives
		// BOOK,B1,Desc.
		if (!isLastField) {
			result += ",";
		}
		return result;
	}

	private static String enclose(String s, String searchStr, String encloseWith) {
		if (StringUtils.contains(s, searchStr)) {
			return encloseWith + StringUtils.replace(s, encloseWith, encloseWith + encloseWith) + encloseWith;
		}
		return s;
	}
}
