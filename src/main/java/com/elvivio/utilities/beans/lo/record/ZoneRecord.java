/*
 * Holds one zone entry as nine text fields and writes them out as a CSV line led by the ZONE tag.
 * Nothing here parses or checks the values: coordinates, the picture number and the angle stay
 * strings exactly as set.
 */
package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoConstants;

import java.io.Serializable;

public class ZoneRecord extends AbstractRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Style values kept as strings: the two corner radii, fill and stroke as hex colours in
     * #RRGGBB form, an opacity of 1.0 and a text anchor; being protected, subclasses and
     * same-package classes can read them.
     */
    protected static final String DEFAULT_RX = "14";
    protected static final String DEFAULT_RY = "14";
    protected static final String DEFAULT_FILL = "#4A4A4A";
    protected static final String DEFAULT_FILL_OPACITY = "1.0";
    protected static final String DEFAULT_STROKE = "#FFFFFF";
    protected static final String DEFAULT_STROKE_WIDTH = "2";
    protected static final String DEFAULT_TEXT_ANCHOR = "middle";

    private String itemId;
    /**
     * The four edges are held as text and never converted here, so a non-numeric value is accepted
     * and written out unchanged.
     */
    private String left;
    private String top;
    private String right;
    private String bottom;
    private String pictureNum;
    private String visibleID;
    /**
     * Named clazz because class is a reserved word in Java.
     */
    private String clazz;
    private String textAngle;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public String getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(String pictureNum) {
        this.pictureNum = pictureNum;
    }

    public String getVisibleID() {
        return visibleID;
    }

    public void setVisibleID(String visibleID) {
        this.visibleID = visibleID;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getTextAngle() {
        return textAngle;
    }

    public void setTextAngle(String textAngle) {
        this.textAngle = textAngle;
    }

    /**
     * Ten columns in fixed order, tag first and textAngle last, with true passed only on that last
     * call; moving an append shifts every later column, and null fields go to propertyToCsvString
     * as they are.
     */
    public String toCsv() {
        StringBuffer sb = new StringBuffer();

        sb.append(propertyToCsvString(LoConstants.ZONE, false));
        sb.append(propertyToCsvString(getItemId(), false));
        sb.append(propertyToCsvString(getLeft(), false));
        sb.append(propertyToCsvString(getTop(), false));
        sb.append(propertyToCsvString(getRight(), false));
        sb.append(propertyToCsvString(getBottom(), false));
        sb.append(propertyToCsvString(getPictureNum(), false));
        sb.append(propertyToCsvString(getVisibleID(), false));
        sb.append(propertyToCsvString(getClazz(), false));
        sb.append(propertyToCsvString(getTextAngle(), true));

        return sb.toString();
    }
}
