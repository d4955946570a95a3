/*
 * Parses an output XML file into an XslTransformResponseFile and passes it to the callback. run
 * calls doRead, which takes a new DocumentBuilder from the shared, statically configured factory
 * and branches on the root element's name: Media or Book roots give the identifier, Page roots
 * give the page file, a page name and Part item values. run then adds the file's name and folder.
 * Other roots and parse failures give null, and no callback is made.
 */
package com.elvivio.utilities.xml.transform;

import com.elvivio.utilities.apps.transform.XslTransformResponseFile;
import com.elvivio.utilities.apps.transform.XslTransformerAppCallback;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 
 * Reads tool output XML files and returns 
 * XslTransformResponseFile objects which refer to the input files used for 
 * transformation.  
 *
 */
public class TransformResultFileReader implements Runnable {
	
	/**
	 * Log Factory
	 */
	private static final Log LOGGER = LogFactory.getLog(TransformResultFileReader.class);
	
	/**
	 * DocumentBuilderFactory instance
	 */
	private static DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	
	static {
		//do not resolve external entities or DTDs of the files read
		try {
			// If any setFeature call fails, the features after it in this block are not set, but
			// setExpandEntityReferences below still runs.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage());
		}
		docBuilderFactory.setExpandEntityReferences(false);
	}
	
	/**
	 * DocumentBuilder instance
	 */
	private DocumentBuilder docBuilder;

	/**
	 * File to be read
	 */
	private File file;
	
	/**
	 * Callback
	 */
	private XslTransformerAppCallback callback;
	
	/**
	 * Constructor
	 * @param file
	 * @param callback
	 */
	public TransformResultFileReader(File file, XslTransformerAppCallback callback) {
		this.file = file;
		this.callback = callback;
	}
	
	/**
	 * Perform the read operation and save the results
	 * @return results as XslTransformResponseFile
	 */
	
	public XslTransformResponseFile doRead() {
		try {
			// A new builder for each read, since DocumentBuilder is not thread-safe and readers
			// run as separate Runnables.
			initDocBuilder();
			XslTransformResponseFile result = new XslTransformResponseFile();
			Document xmlDoc = docBuilder.parse(file);
			// The root element, also when a DOCTYPE, comment or processing instruction comes first.
			Element rootElement = xmlDoc.getDocumentElement();
			// Names match ignoring case, so "book" also gives entity type "Media".
			if (rootElement.getNodeName().equalsIgnoreCase("Media") || rootElement.getNodeName().equalsIgnoreCase("Book")) {
				result.setEntityType("Media");
				result.setIdentifier(rootElement.getAttribute("identifier"));
				return result;
			} else if (rootElement.getNodeName().equalsIgnoreCase("Page")) {
				result.setEntityType("Page");
				result.setPageFileName(rootElement.getAttribute("pageFile"));
				// This searches all descendants, so the parent check keeps direct children only;
				// the last name seen wins unless an "en" or "en_US" locale stops the loop, e.g.
				// fr, en, de gives the en name.
				NodeList nl = rootElement.getElementsByTagName("Translation");
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element)nl.item(i);
					if (e.getParentNode().equals(rootElement)) {
						result.setPageName(e.getAttribute("name"));
						String locale = e.getAttribute("locale");
						if (locale.equalsIgnoreCase("en") || locale.equalsIgnoreCase("en_US")) break;
					}
				}
				// Part elements at any depth count; getAttribute returns "" when item is absent,
				// so those are skipped.
				NodeList partNodes = xmlDoc.getElementsByTagName("Part");
				for (int i = 0; i < partNodes.getLength(); i++) {
					Element partElement = (Element)partNodes.item(i);
					String itemVal = partElement.getAttribute("item");
					if (StringUtils.isNotBlank(itemVal)) {
						result.getPartsListItemValues().add(itemVal);
					}
				}
				return result;
			}		
		} catch (SAXException e) {
			LOGGER.error(e);
		} catch (IOException e) {
			LOGGER.error(e);
		}
		return null;
	}
	

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		XslTransformResponseFile result = doRead();
		if (null != result) {
			// The file name and absolute parent path are set only here, not by doRead.
			result.setFileName(this.file.getName());
			result.setFilePath(this.file.getParentFile().getAbsolutePath());
			if (null != callback) {
				callback.processResult(result);
			}
		}
	}
	
	/**
	 * initialize the DocumentBuilder instance
	 */
	private void initDocBuilder() {
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage());
		}
	}

	
	

}
