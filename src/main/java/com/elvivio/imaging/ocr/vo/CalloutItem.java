/*
 * Describes one detected callout: a centre point, the text read there and where that text sits.
 * Value equality and hashing use all five fields. toXml writes the item as one element into a
 * caller's DOM tree, which is how response XML is assembled.
 */
package com.elvivio.imaging.ocr.vo;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CalloutItem implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * The cx/cy pair and the textPos pair are separate coordinates; equals, hashCode and toXml all
	 * read every one of them.
	 */
	private Double cxPos, cyPos, textPosX, textPosY;
	private String textContent;
	
	public CalloutItem(){
		
	}
	
	public CalloutItem(Double cxPos, Double cyPos, String textContent, Double textPosX, Double textPosY) {
		this.cxPos = cxPos;
		this.cyPos = cyPos;
		this.textContent = textContent;
		this.textPosX = textPosX;
		this.textPosY = textPosY;
	}

	public Double getCxPos() { return cxPos; }
	public void setCxPos(Double cxPos) { this.cxPos = cxPos; }

	public Double getCyPos() { return cyPos; }
	public void setCyPos(Double cyPos) { this.cyPos = cyPos; }

	public String getTextContent() { return textContent; }
	public void setTextContent(String textContent) { this.textContent = textContent; }

	public Double getTextPosX() { return textPosX; }
	public void setTextPosX(Double textPosX) { this.textPosX = textPosX; }

	public Double getTextPosY() { return textPosY; }
	public void setTextPosY(Double textPosY) { this.textPosY = textPosY; }

	
	/**
	 * Requires all five fields on both objects to be set, since each comparison calls equals on
	 * the argument's boxed value; a null field raises NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) { 
		if(obj instanceof CalloutItem){
			CalloutItem ci = (CalloutItem) obj;
			return ci.getTextContent().equals(this.getTextContent()) &&
					ci.getTextPosX().equals(this.getTextPosX()) &&
					ci.getTextPosY().equals(this.getTextPosY()) &&
					ci.getCxPos().equals(this.getCxPos()) &&
					ci.getCyPos().equals(this.getCyPos());
		}
		return false;
	}
	
	/**
	 * A plain sum of the five field hashes, so items equal under equals always get equal hashes;
	 * it also needs every field non-null.
	 */
	@Override
	public int hashCode() { return textContent.hashCode() + textPosX.hashCode() + textPosY.hashCode() + cxPos.hashCode() + cyPos.hashCode(); }
	
	@Override
	public String toString() {
		return "callout{cx: " + cxPos + ", cy: " + cyPos + ", textContent: " + textContent + ", textX: " + textPosX + ", textY: " + textPosY + "}";
	}
	
	/**
	 * The element must come from the same Document that owns parentElement, or the DOM rejects the
	 * append; Double values are written in Java's own form, e.g. 12.0 becomes "12.0".
	 */
	public void toXml(Document doc, Element parentElement) {
		Element e = doc.createElement("CalloutItem");
		e.setAttribute("cxPos", this.getCxPos().toString());
		e.setAttribute("cyPos", this.getCyPos().toString());
		e.setAttribute("textContent", this.getTextContent());
		e.setAttribute("textPosX", this.getTextPosX().toString());
		e.setAttribute("textPosY", this.getTextPosY().toString());
		parentElement.appendChild(e);
	}
}
