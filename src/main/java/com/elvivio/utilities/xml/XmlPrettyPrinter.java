package com.elvivio.utilities.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Writes a DOM document to a file as indented xml.
 */
public class XmlPrettyPrinter {

	private static final Log LOGGER = LogFactory.getLog(XmlPrettyPrinter.class);

	/**
	 * @return the written file, or null if the document could not be written
	 */
	public File prettyPrintAndSaveXmlFile(Document doc, String outputFileAbsolutePath) {
		// An existing file is overwritten. The stream opens before the transform, so a failed
		// transform can leave a partial file behind while null is returned.
		File file = new File(outputFileAbsolutePath);
		// the JDK's own factory, since XslTransformThread points the factory property at Saxon
		try (OutputStream out = new FileOutputStream(file)) {
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// This is the JDK transformer's own key for the indent width.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new DOMSource(doc), new StreamResult(out));
			return file;
		} catch (Exception e) {
			// Only the message is logged, not the stack trace.
			LOGGER.error("Unable to write " + outputFileAbsolutePath + ": " + e.getMessage());
			return null;
		}
	}
}
