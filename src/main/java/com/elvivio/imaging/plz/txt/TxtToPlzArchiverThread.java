package com.elvivio.imaging.plz.txt;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.plz.PlzArchiverCallback;
import com.elvivio.imaging.plz.xml.XmlToPlzArchiverThread;
import com.elvivio.imaging.util.PdfToPngConverter;
import com.elvivio.imaging.util.XmlDocumentHelper;
import com.elvivio.utilities.ElvivioUtilities;
import com.elvivio.utilities.xml.DocumotoXmlTagReference;
import com.elvivio.utilities.xml.XmlPrettyPrinter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Thread that turns a single txt parts list into a parts list Page XML file and archives it, with
 * its page image, into a *.plz file as XmlToPlzArchiverThread does.
 * Rows and segments count from 1, as in a spreadsheet; without startRow the data starts on row 1.
 */
public class TxtToPlzArchiverThread implements Runnable {
	private static final Log LOGGER = LogFactory.getLog(TxtToPlzArchiverThread.class);

	/**
	 * Part attributes by segment data type; partName becomes the part's Translation and tagValue
	 * a Tag named "tagValue".
	 */
	private static final Map<String, String> PART_ATTRIBUTES = new HashMap<>();
	static {
		// Data types missing from this map, other than partName and tagValue, add nothing to the
		// part.
		PART_ATTRIBUTES.put(SegmentConfiguration.ITEM, DocumotoXmlTagReference.ATTRIBUTE_ITEM);
		PART_ATTRIBUTES.put(SegmentConfiguration.QUANTITY, DocumotoXmlTagReference.ATTRIBUTE_QUANTITY);
		PART_ATTRIBUTES.put(SegmentConfiguration.UOM, DocumotoXmlTagReference.ATTRIBUTE_UOM);
		PART_ATTRIBUTES.put(SegmentConfiguration.PART_NUMBER, DocumotoXmlTagReference.ATTRIBUTE_PARTNUMBER);
	}

	private File txtFile;
	private File outputDir;
	private File imagesDir;
	private File tmpDir;
	private Boolean autoHotpointImage;
	private PlzArchiverCallback callback;
	private GetCalloutItemsRequest calloutItemsRequest;
	private TxtInputFileConfiguration configuration;
	private String tenantKey;
	private String supplierKey;
	private String locale;
	private String convertExePath;

	/**
	 * Only keeps its arguments, so it never throws; everything is checked in run().
	 */
	public TxtToPlzArchiverThread(File txtFile, File outputDir, File imagesDir, File tmpDir, Boolean autoHotpointImage,
			PlzArchiverCallback callback, GetCalloutItemsRequest calloutItemsRequest, TxtInputFileConfiguration configuration,
			String tenantKey, String supplierKey, String locale, String convertExePath) {
		this.txtFile = txtFile;
		this.outputDir = outputDir;
		this.imagesDir = imagesDir;
		this.tmpDir = tmpDir;
		this.autoHotpointImage = autoHotpointImage;
		this.callback = callback;
		this.calloutItemsRequest = calloutItemsRequest;
		this.configuration = configuration;
		this.tenantKey = tenantKey;
		this.supplierKey = supplierKey;
		this.locale = locale;
		this.convertExePath = convertExePath;
	}

	/**
	 * Finds the page image named like the txt file; a PDF is turned into a PNG beside it when a
	 * convert executable is given.
	 */
	private String findPageFileName(String baseName) throws Exception {
		File pageFile = XmlToPlzArchiverThread.findPageFile(imagesDir, baseName);
		// A PDF page is converted only when a convert executable is given. The PNG goes beside the
		// PDF, named after the txt file, and the Page then names the PNG. With no executable, the
		// PDF is used as it is.
		if (null != convertExePath && "pdf".equalsIgnoreCase(FilenameUtils.getExtension(pageFile.getName()))) {
			File pngFile = new File(pageFile.getParentFile(), baseName + ".png");
			PdfToPngConverter converter = new PdfToPngConverter();
			if (!converter.convert(convertExePath, pageFile, pngFile)) {
				throw new ImagingException("Unable to convert " + pageFile + " to png: " + converter.getOutput());
			}
			return pngFile.getName();
		}
		return pageFile.getName();
	}

	/**
	 * Writes the parts list Page XML as <tmpDir>/<txt base name>/<txt base name>.xml.
	 */
	private File writePartsListXmlFile() throws Exception {
		// One base name drives the page image lookup, the work directory and the xml file name.
		String baseName = FilenameUtils.getBaseName(txtFile.getName());
		Document doc = XmlDocumentHelper.getDocumentBuilder().newDocument();
		// Page is the document root.
		Element page = addElement(doc, doc, DocumotoXmlTagReference.TAG_PAGE);
		setAttribute(page, DocumotoXmlTagReference.ATTRIBUTE_PAGE_FILE, findPageFileName(baseName));
		setAttribute(page, DocumotoXmlTagReference.ATTRIBUTE_TENANT_KEY, tenantKey);
		setAttribute(page, DocumotoXmlTagReference.ATTRIBUTE_SUPPLIER_KEY, supplierKey);
		addTranslation(doc, page, baseName);

		List<String> lines = FileUtils.readLines(txtFile, "UTF-8");
		int startRow = null == configuration.getStartRow() ? 1 : configuration.getStartRow();
		for (String line : lines.subList(Math.min(Math.max(startRow, 1) - 1, lines.size()), lines.size())) {
			// Blank lines make no Part.
			if (StringUtils.isBlank(line)) {
				continue;
			}
			// Quoting makes a delimiter such as "|" or "." literal rather than a regex. Limit -1
			// keeps trailing empty segments, so "1|A||" gives 4 segments.
			String[] segments = line.split(Pattern.quote(configuration.getDelimiter()), -1);
			// A Part is added even when all of its segments are blank.
			Element part = addElement(doc, page, DocumotoXmlTagReference.TAG_PART);
			for (SegmentConfiguration segment : configuration.getSegmentConfigurations()) {
				// Segment numbers count from 1; a 0 gives index -1 and throws. A segment past the
				// end of a short line reads as blank and is skipped.
				int index = segment.getSegmentNumber() - 1;
				String value = index < segments.length ? segments[index].trim() : "";
				if (StringUtils.isBlank(value)) {
					continue;
				}
				// Each partName segment adds its own Translation. A second segment for the same
				// attribute overwrites the first.
				if (SegmentConfiguration.PART_NAME.equals(segment.getDataType())) {
					addTranslation(doc, part, value);
				} else if (SegmentConfiguration.TAG_VALUE.equals(segment.getDataType())) {
					Element tag = addElement(doc, part, DocumotoXmlTagReference.TAG_TAG);
					setAttribute(tag, DocumotoXmlTagReference.ATTRIBUTE_NAME, SegmentConfiguration.TAG_VALUE);
					setAttribute(tag, DocumotoXmlTagReference.ATTRIBUTE_VALUE, value);
				} else if (PART_ATTRIBUTES.containsKey(segment.getDataType())) {
					setAttribute(part, PART_ATTRIBUTES.get(segment.getDataType()), value);
				}
			}
		}

		File tmpWorkDir = new File(tmpDir, baseName);
		// The result of mkdirs is not checked. If the directory is missing, the write below
		// returns null and this method throws.
		tmpWorkDir.mkdirs();
		File xmlFile = new XmlPrettyPrinter().prettyPrintAndSaveXmlFile(doc, new File(tmpWorkDir, baseName + ".xml").getAbsolutePath());
		if (null == xmlFile) {
			throw new ImagingException("Unable to write the parts list xml file for " + txtFile.getAbsolutePath());
		}
		return xmlFile;
	}

	private static Element addElement(Document doc, org.w3c.dom.Node parent, String tagName) {
		// Every element goes into the parts list namespace, unprefixed.
		return (Element) parent.appendChild(doc.createElementNS(DocumotoXmlTagReference.NS_URI_DOCUMOTO_PARTSLIST, tagName));
	}

	private void addTranslation(Document doc, Element parent, String name) {
		Element translation = addElement(doc, parent, DocumotoXmlTagReference.TAG_TRANSLATION);
		// With a blank locale, the Translation has no locale attribute.
		setAttribute(translation, DocumotoXmlTagReference.ATTRIBUTE_LOCALE, locale);
		setAttribute(translation, DocumotoXmlTagReference.ATTRIBUTE_NAME, name);
	}

	/**
	 * A blank value (e.g. no tenantKey in the request) is left out.
	 */
	private static void setAttribute(Element element, String name, String value) {
		if (StringUtils.isNotBlank(value)) {
			element.setAttribute(name, value);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			// The page XML then takes the same page file -> svg -> zip steps as an xml input.
			new XmlToPlzArchiverThread(writePartsListXmlFile().getAbsolutePath(), outputDir.getAbsolutePath(),
					imagesDir.getAbsolutePath(), tmpDir.getAbsolutePath(), autoHotpointImage, null, calloutItemsRequest).doCreateArchive();
			// Success is reported only after the archive was built without an exception. Any
			// failure, including one in the xml step, goes to processError with the same absolute
			// path.
			callback.processSuccess(txtFile.getAbsolutePath());
		} catch (Exception e) {
			LOGGER.error(e);
			ElvivioUtilities.LogStackTrace(LOGGER, e);
			callback.processError(txtFile.getAbsolutePath(), e);
		}
	}
}
