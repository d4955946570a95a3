package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;

/**
 * LO pojo bean to represent BookDescription entity in a *.lo file.
 */
public class BookDescriptionRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private String languageCode;

	private String translatedDescription;

	/**
	 * @return the languageCode
	 */
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * @param languageCode the languageCode to set
	 */
	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * @return the translatedDescription
	 */
	public String getTranslatedDescription() {
		return translatedDescription;
	}

	/**
	 * @param translatedDescription the translatedDescription to set
	 */
	public void setTranslatedDescription(String translatedDescription) {
		this.translatedDescription = LoUtil.removeDuplicateWhitespace(translatedDescription);
	}

	public static BookDescriptionRecord constructBean(String[] tokens) throws Exception {
		// Needs at least three tokens: the type token plus language code and description.
		validateTokens(tokens, "BookDescription", 3);
		BookDescriptionRecord result = new BookDescriptionRecord();

		result.setLanguageCode(tokens[1]);
		// The setter collapses repeated whitespace, so the stored value may differ from the token.
		result.setTranslatedDescription(tokens[2]);

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("BOOK_DESCRIPTION", false));
		sb.append(propertyToCsvString(getLanguageCode(), false));
		// Not quoted, so a description containing a comma adds an extra field when the line is
		// read back.
		sb.append(propertyToCsvString(getTranslatedDescription(), true));

		return sb.toString();
	}
}
