package com.elvivio.utilities.beans.lo.record;

import java.io.Serializable;

/**
 * LO pojo bean to represent Embedded entity in a *.lo file.
 */
public class EmbeddedRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private String fileName;

	private String metaData;

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the metaData
	 */
	public String getMetaData() {
		return metaData;
	}

	/**
	 * @param metaData the metaData to set
	 */
	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public static EmbeddedRecord constructBean(String[] tokens) throws Exception {
		// Needs the type token, a file name and metadata.
		validateTokens(tokens, "Embedded", 3);
		EmbeddedRecord result = new EmbeddedRecord();

		result.setFileName(tokens[1]);
		result.setMetaData(tokens[2]);

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("EMBEDDED", false));
		sb.append(propertyToCsvString(getFileName(), false));
		// Only the metadata is quoted, and only when it contains a comma.
		sb.append(propertyToCsvString(getMetaData(), true, true)); // encloses in
																	// quotes if
																	// needed.

		return sb.toString();
	}
}
