package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;

/**
 * LO pojo bean to represent BomList entity in a *.lo file.
 */
public class ListRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private String reference;

	private String pageNo;

	private String title;

	private String numPictures;

	private String groupId; // optional

	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference the reference to set
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * @return the pageNo
	 */
	public String getPageNo() {
		return pageNo;
	}

	/**
	 * @param pageNo the pageNo to set
	 */
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = LoUtil.removeDuplicateWhitespace(title);
	}

	/**
	 * @return the numPictures
	 */
	public String getNumPictures() {
		return numPictures;
	}

	/**
	 * @param numPictures the numPictures to set
	 */
	public void setNumPictures(String numPictures) {
		this.numPictures = numPictures;
	}

	/**
	 * @return the groupId
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Needs at least five tokens: the type token, reference, page number, title and picture count.
	 */
	public static ListRecord constructBean(String[] tokens) throws Exception {
		validateTokens(tokens, "List", 5);
		ListRecord result = new ListRecord();

		result.setReference(tokens[1]);
		result.setPageNo(tokens[2]);
		result.setTitle(tokens[3]);
		result.setNumPictures(tokens[4]);

		// The sixth token, the group id, is optional and stays null when absent.
		if (tokens.length > 5) {
			result.setGroupId(tokens[5]);
		}

		return result;
	}

	@Override
	public String toString() {
		return "List(reference,pageNo,title,numPictures,groupId)[" + reference + "," + pageNo + "," + title + "," + numPictures + "," + groupId + "]";
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("LIST", false));
		sb.append(propertyToCsvString(getReference(), false));
		sb.append(propertyToCsvString(getPageNo(), false));
		// Only the title is quoted when it contains a comma; the other fields are written as is.
		sb.append(propertyToCsvString(getTitle(), false, true));
		sb.append(propertyToCsvString(getNumPictures(), false));
		// A null group id is written as an empty final field, so the line always has six fields.
		sb.append(propertyToCsvString(getGroupId(), true));

		return sb.toString();
	}
}
