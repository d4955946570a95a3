package com.elvivio.imaging.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Hands out namespace-aware DOM document builders.
 */
public class XmlDocumentHelper {

	/**
	 * A new builder on every call, since builders are not thread safe.
	 */
	public static DocumentBuilder getDocumentBuilder() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness lets createElementNS and parsed namespace URIs work.
		factory.setNamespaceAware(true);
		try {
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// The checked configuration exception becomes unchecked, so callers need no throws
			// clause.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
