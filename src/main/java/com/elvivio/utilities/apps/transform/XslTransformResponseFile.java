/*
 * Describes one output of a transform as a media or page entry, with its file name and path as XML
 * attributes. Equality and hashing ignore case and depend on the entity type: Media entries match
 * by identifier, and Page entries match by page file name plus page name. Any other type, or a
 * blank type, matches only the same instance. The parts-list values are left out of both the XML
 * and equality.
 */
package com.elvivio.utilities.apps.transform;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.StringUtils;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class XslTransformResponseFile implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String entityType;
	@XmlAttribute
	private String identifier;
	
	@XmlAttribute
	private String pageFileName;
	@XmlAttribute
	private String pageName;

	@XmlAttribute
	private String fileName;
	@XmlAttribute
	private String filePath;

	/**
	 * XmlTransient keeps this set out of the marshalled XML.
	 */
	@XmlTransient
	private Set<String> partsListItemValues = new HashSet<String>();

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getPageFileName() {
		return pageFileName;
	}

	public void setPageFileName(String pageFileName) {
		this.pageFileName = pageFileName;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Set<String> getPartsListItemValues() {
		return partsListItemValues;
	}

	public void setPartsListItemValues(Set<String> partsListItemValues) {
		this.partsListItemValues = partsListItemValues;
	}

	@Override
	public boolean equals(Object obj) {

		boolean result = false;

		if( this == obj ) {
			result = true;
		} else if( obj instanceof XslTransformResponseFile ) {

			XslTransformResponseFile o = (XslTransformResponseFile) obj;

			// The other object's type must be non-blank and equal to this one's, ignoring case. A
			// type other than Media or Page leaves the result false even when all fields match.
			if( StringUtils.isNotBlank( o.getEntityType() ) && o.getEntityType().equalsIgnoreCase(this.getEntityType()) ) {

				if( o.getEntityType().equalsIgnoreCase("Media") ) {
					// The other entry's identifier must be non-null, since equalsIgnoreCase is
					// called on it. Example: identifiers "ABC" and "abc" are equal.
					result = ( o.getIdentifier().equalsIgnoreCase(this.getIdentifier()) );
				} else if( o.getEntityType().equalsIgnoreCase("Page") ) {
					result = ( o.getPageFileName().equalsIgnoreCase(this.getPageFileName()) ) && ( o.getPageName().equalsIgnoreCase(this.getPageName()) );
				}

			}
			
		}

		return result;
		
	}

	@Override
	public int hashCode() {

		int result = 0;

		if( StringUtils.isNotBlank(this.getEntityType())) {
			if( this.getEntityType().equalsIgnoreCase("Media") ) {
				// The identifier is lowercased before hashing, so "ABC" and "abc" hash alike,
				// matching equals.
				result = this.getIdentifier().toLowerCase().hashCode();
			} else if( this.getEntityType().equalsIgnoreCase("Page") ) {
				// The Page hash is the sum of both lowercased name hashes, so the page file name
				// and the page name must both be non-null.
				result = this.getPageFileName().toLowerCase().hashCode() + this.getPageName().toLowerCase().hashCode();
			} else {
				// Other types use identity hashing, which fits equals matching them only to
				// themselves.
				result = super.hashCode();
			}
		} else {
			result = super.hashCode();
		}

		return result;
	}

}
