package com.elvivio.utilities.xml.transform;

import java.io.FilenameFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Helpers for the transform classes.
 */
public class TransformerUtil {

	/**
	 * @return a filter accepting the names with the extension xml, in any case
	 */
	public static FilenameFilter getXmlFilenameFilter() {
		// Only the name is tested, case ignored, so a directory with such a name passes too.
		return (dir, name) -> TransformConstants.XML.equalsIgnoreCase(FilenameUtils.getExtension(name));
	}
}
