package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * LO pojo bean to represent Entry entity in a *.lo file.
 */
public class EntryRecord extends AbstractRecord implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This record has no constructBean; it is filled through setters and addFieldRecord.
	 */
	private String itemID;

	private String partno;

	private String description;

	private String quantity;

	private String weight;

	private String parentNum;

	private String tagNum;

	private String alternate;

	/**
	 * Upper-case field names are used only inside this class; the accessors follow normal camel
	 * case.
	 */
	private String LinkPublisher;

	private String LinkBook;

	private String LinkReference;

	private String units;

	private String LinkItem;

	/**
	 * Field records attach to this entry in insertion order; they are not part of toCsv output.
	 */
	private List<FieldRecord> fieldRecords = new ArrayList<FieldRecord>();

	/**
	 * @return the itemID
	 */
	public String getItemID() {
		return itemID;
	}

	/**
	 * @param itemID the itemID to set
	 */
	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	/**
	 * @return the partno
	 */
	public String getPartno() {
		return partno;
	}

	/**
	 * @param partno the partno to set
	 */
	public void setPartno(String partno) {
		this.partno = partno;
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
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the weight
	 */
	public String getWeight() {
		return weight;
	}

	/**
	 * @param weight the weight to set
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * @return the parentNum
	 */
	public String getParentNum() {
		return parentNum;
	}

	/**
	 * @param parentNum the parentNum to set
	 */
	public void setParentNum(String parentNum) {
		this.parentNum = parentNum;
	}

	/**
	 * @return the tagNum
	 */
	public String getTagNum() {
		return tagNum;
	}

	/**
	 * @param tagNum the tagNum to set
	 */
	public void setTagNum(String tagNum) {
		// A null tag number is stored as an empty string, so getTagNum never returns null once
		// set; before any set it is null.
		if (null == tagNum) {
			this.tagNum = "";
		} else {
			this.tagNum = tagNum;
		}
	}

	/**
	 * @return the alternate
	 */
	public String getAlternate() {
		return alternate;
	}

	/**
	 * @param alternate the alternate to set
	 */
	public void setAlternate(String alternate) {
		this.alternate = alternate;
	}

	/**
	 * @return the linkPublisher
	 */
	public String getLinkPublisher() {
		return LinkPublisher;
	}

	/**
	 * @param linkPublisher the linkPublisher to set
	 */
	public void setLinkPublisher(String linkPublisher) {
		this.LinkPublisher = linkPublisher;
	}

	/**
	 * @return the linkBook
	 */
	public String getLinkBook() {
		return LinkBook;
	}

	/**
	 * @param linkBook the linkBook to set
	 */
	public void setLinkBook(String linkBook) {
		this.LinkBook = linkBook;
	}

	/**
	 * @return the linkReference
	 */
	public String getLinkReference() {
		return LinkReference;
	}

	/**
	 * @param linkReference the linkReference to set
	 */
	public void setLinkReference(String linkReference) {
		this.LinkReference = linkReference;
	}

	/**
	 * @return the units
	 */
	public String getUnits() {
		return units;
	}

	/**
	 * @param units the units to set
	 */
	public void setUnits(String units) {
		this.units = units;
	}

	/**
	 * @return the linkItem
	 */
	public String getLinkItem() {
		return LinkItem;
	}

	/**
	 * @param linkItem the linkItem to set
	 */
	public void setLinkItem(String linkItem) {
		this.LinkItem = linkItem;
	}

	/**
	 * @return the fieldRecords
	 */
	public List<FieldRecord> getFieldRecords() {
		return fieldRecords;
	}

	/**
	 * @param fieldRecords the fieldRecords to set
	 */
	public void setFieldRecords(List<FieldRecord> fieldRecords) {
		this.fieldRecords = fieldRecords;
	}

	public void addFieldRecord(FieldRecord fieldRecord) {
		fieldRecords.add(fieldRecord);
	}

	/**
	 * Fourteen comma-separated fields in fixed order. Only the description is quoted, and only
	 * when it contains a comma.
	 */
	public String toCsv() {
		StringBuffer sb = new StringBuffer();

		sb.append(propertyToCsvString("ENTRY", false));
		sb.append(propertyToCsvString(getItemID(), false));
		sb.append(propertyToCsvString(getPartno(), false));
		// Descriptions are the entry field most likely to contain commas, so this is the one place
		// quoting is requested.
		sb.append(propertyToCsvString(getDescription(), false, true));
		sb.append(propertyToCsvString(getQuantity(), false));
		sb.append(propertyToCsvString(getWeight(), false));
		sb.append(propertyToCsvString(getParentNum(), false));
		sb.append(propertyToCsvString(getTagNum(), false));
		sb.append(propertyToCsvString(getAlternate(), false));
		sb.append(propertyToCsvString(getLinkPublisher(), false));
		sb.append(propertyToCsvString(getLinkBook(), false));
		sb.append(propertyToCsvString(getLinkReference(), false));
		sb.append(propertyToCsvString(getUnits(), false));
		sb.append(propertyToCsvString(getLinkItem(), true));

		return sb.toString();
	}

	@Override
	public String toString() {
		// Only the identifying fields are shown, for logging.
		return "EntryRecord(itemID,partno,tagNum,parentNum)[" + itemID + "," + partno + "," + tagNum + "," + parentNum + "]";
	}
}
