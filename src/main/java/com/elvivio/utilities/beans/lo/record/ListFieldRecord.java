package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;
import java.util.Comparator;

/**
 * LO pojo bean to represent ListField entity in a *.lo file.
 */
public class ListFieldRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private String fieldName;

	private String fieldValue;

	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @return the fieldValue
	 */
	public String getFieldValue() {
		return fieldValue;
	}

	/**
	 * @param fieldValue the fieldValue to set
	 */
	public void setFieldValue(String fieldValue) {
		this.fieldValue = LoUtil.removeDuplicateWhitespace(fieldValue);
	}

	public static ListFieldRecord constructBean(String[] tokens) throws Exception {
		// Needs the type token, a field name and a field value.
		validateTokens(tokens, "ListField", 3);
		ListFieldRecord result = new ListFieldRecord();

		result.setFieldName(tokens[1]);
		result.setFieldValue(tokens[2]);

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("LISTFIELD", false));
		sb.append(propertyToCsvString(getFieldName(), false));
		sb.append(propertyToCsvString(getFieldValue(), true));

		return sb.toString();
	}

	/**
	 * @return Comparator<ListFieldRecord>
	 */
	public static Comparator<ListFieldRecord> getFieldNameComparator() {
		// Orders records by field name. A null name in either record throws a
		// NullPointerException.
		return new Comparator<ListFieldRecord>() {
			@Override
			public int compare(ListFieldRecord o1, ListFieldRecord o2) {
				// Reads the getter on o1 but the field directly on o2; both give the same value.
				return o1.getFieldName().compareTo(o2.fieldName);
			}
		};
	}
}
