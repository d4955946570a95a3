package com.elvivio.utilities.beans.lo.record;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * LO pojo bean to represent PictureFrame entity in a *.lo file.
 */
public class PictureFrameRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults: picture 1 with zero edges. The edge setters ignore blank input, so these defaults
	 * survive blank tokens.
	 */
	private String pictureNum = "1";

	private String left = "0";

	private String top = "0";

	private String right = "0";

	private String bottom = "0";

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
	 * @return the left
	 */
	public String getLeft() {
		return left;
	}

	/**
	 * @param left the left to set, ignored if blank
	 */
	public void setLeft(String left) {
		// Blank or null input leaves the previous value, so "", " " or null keeps "0".
		if (StringUtils.isNotBlank(left)) {
			this.left = left;
		}
	}

	/**
	 * @return the top
	 */
	public String getTop() {
		return top;
	}

	/**
	 * @param top the top to set, ignored if blank
	 */
	public void setTop(String top) {
		if (StringUtils.isNotBlank(top)) {
			this.top = top;
		}
	}

	/**
	 * @return the right
	 */
	public String getRight() {
		return right;
	}

	/**
	 * @param right the right to set, ignored if blank
	 */
	public void setRight(String right) {
		if (StringUtils.isNotBlank(right)) {
			this.right = right;
		}
	}

	/**
	 * @return the bottom
	 */
	public String getBottom() {
		return bottom;
	}

	/**
	 * @param bottom the bottom to set, ignored if blank
	 */
	public void setBottom(String bottom) {
		if (StringUtils.isNotBlank(bottom)) {
			this.bottom = bottom;
		}
	}

	/**
	 * @param tokens
	 * @return PictureFrameRecord
	 * @throws Exception
	 */
	public static PictureFrameRecord constructBean(String[] tokens) throws Exception {
		// Six tokens are needed: the type token, picture number and four edges.
		validateTokens(tokens, "PictureFrame", 6);
		PictureFrameRecord result = new PictureFrameRecord();

		// The picture number has no blank guard, so a blank token replaces the default "1".
		result.setPictureNum(tokens[1]);
		result.setLeft(tokens[2]);
		result.setTop(tokens[3]);
		result.setRight(tokens[4]);
		result.setBottom(tokens[5]);

		return result;
	}

	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("PICTUREFRAME", false));
		sb.append(propertyToCsvString(getPictureNum(), false));
		sb.append(propertyToCsvString(getLeft(), false));
		sb.append(propertyToCsvString(getTop(), false));
		sb.append(propertyToCsvString(getRight(), false));
		// Unlike other records, the final field also gets a trailing comma, so the line ends with
		// a comma, e.g. PICTUREFRAME,1,0,0,0,0,
		sb.append(propertyToCsvString(getBottom(), false));

		return sb.toString();
	}

	@Override
	public String toString() {
		return "PictureFrameRecord(pictureNum,left,top,right,bottom)[" + pictureNum + "," + left + "," + top + "," + right + "," + bottom + "]";
	}
}
