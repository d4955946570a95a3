package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;

/**
 * LO pojo bean to represent Book entity in a *.lo file.
 */
public class BookRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	// Book record
	private String bookCode;

	private String description;

	private String category; // optional

	/**
	 * @return the bookCode
	 */
	public String getBookCode() {
		return bookCode;
	}

	/**
	 * @param bookCode the bookCode to set
	 */
	public void setBookCode(String bookCode) {
		this.bookCode = bookCode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = LoUtil.removeDuplicateWhitespace(description);
	}

	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	public static BookRecord constructBean(String[] tokens) throws Exception {
		// Three tokens are required; a fourth, optional token supplies the category.
		validateTokens(tokens, "Book", 3);
		BookRecord result = new BookRecord();

		result.setBookCode(tokens[1]);
		result.setDescription(tokens[2]);
		// Without a fourth token the category stays null and is written as an empty last field,
		// e.g. BOOK,B1,Desc, with a trailing empty field.
		if (tokens.length > 3) {
			result.setCategory(tokens[3]);
		}

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("BOOK", false));
		sb.append(propertyToCsvString(getBookCode(), false));
		sb.append(propertyToCsvString(getDescription(), false));
		// Written even when null, so output always has four fields.
		sb.append(propertyToCsvString(getCategory(), true));

		return sb.toString();
	}
}
