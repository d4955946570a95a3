package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;

/**
 * LO pojo bean to represent Field entity in a *.lo file.
 */
public class FieldRecord extends AbstractRecord implements Serializable {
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

	public static FieldRecord constructBean(String[] tokens) throws Exception {
		// Needs the type token, a name and a value; extra tokens are ignored.
		validateTokens(tokens, "Field", 3);
		FieldRecord result = new FieldRecord();

		result.setFieldName(tokens[1]);
		// Repeated whitespace is collapsed before the value is stored.
		result.setFieldValue(tokens[2]);

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("FIELD", false));
		sb.append(propertyToCsvString(getFieldName(), false));
		// The value is not quoted, so an embedded comma splits the field when read back.
		sb.append(propertyToCsvString(getFieldValue(), true));

		return sb.toString();
	}
}
