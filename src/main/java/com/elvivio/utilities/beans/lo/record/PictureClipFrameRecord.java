package com.elvivio.utilities.beans.lo.record;

import java.io.Serializable;

/**
 * LO pojo bean to represent PictureClipFrame entity in a *.lo file.
 */
public class PictureClipFrameRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private String pictureNum;

	private String leftMargin;

	private String topMargin;

	private String rightMargin;

	private String bottomMargin;

	private String flag;

	/**
	 * @return the pictureNum
	 */
	public String getPictureNum() {
		return pictureNum;
	}

	/**
	 * @param pictureNum the pictureNum to set
	 */
	public void setPictureNum(String pictureNum) {
		this.pictureNum = pictureNum;
	}

	/**
	 * @return the leftMargin
	 */
	public String getLeftMargin() {
		return leftMargin;
	}

	/**
	 * @param leftMargin the leftMargin to set
	 */
	public void setLeftMargin(String leftMargin) {
		this.leftMargin = leftMargin;
	}

	/**
	 * @return the topMargin
	 */
	public String getTopMargin() {
		return topMargin;
	}

	/**
	 * @param topMargin the topMargin to set
	 */
	public void setTopMargin(String topMargin) {
		this.topMargin = topMargin;
	}

	/**
	 * @return the rightMargin
	 */
	public String getRightMargin() {
		return rightMargin;
	}

	/**
	 * @param rightMargin the rightMargin to set
	 */
	public void setRightMargin(String rightMargin) {
		this.rightMargin = rightMargin;
	}

	/**
	 * @return the bottomMargin
	 */
	public String getBottomMargin() {
		return bottomMargin;
	}

	/**
	 * @param bottomMargin the bottomMargin to set
	 */
	public void setBottomMargin(String bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * @param tokens
	 * @return PictureClipFrameRecord
	 * @throws Exception
	 */
	public static PictureClipFrameRecord constructBean(String[] tokens) throws Exception {
		// Seven tokens are needed: the type token, picture number, four margins and a flag. Unlike
		// PictureFrameRecord, every value is taken as is, including blanks, with no defaults.
		validateTokens(tokens, "PictureClipFrame", 7);
		PictureClipFrameRecord result = new PictureClipFrameRecord();

		result.setPictureNum(tokens[1]);
		result.setLeftMargin(tokens[2]);
		result.setTopMargin(tokens[3]);
		result.setRightMargin(tokens[4]);
		result.setBottomMargin(tokens[5]);
		// The flag is stored as an opaque string; nothing in this class interprets it.
		result.setFlag(tokens[6]);

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		// Fields are written in the same order they are parsed, so a written line can be read back
		// by constructBean.
		sb.append(propertyToCsvString("PICTURECLIPFRAME", false));
		sb.append(propertyToCsvString(getPictureNum(), false));
		sb.append(propertyToCsvString(getLeftMargin(), false));
		sb.append(propertyToCsvString(getTopMargin(), false));
		sb.append(propertyToCsvString(getRightMargin(), false));
		sb.append(propertyToCsvString(getBottomMargin(), false));
		// Null values become empty fields rather than the text "null".
		sb.append(propertyToCsvString(getFlag(), true));

		return sb.toString();
	}
}
