/*
 * Loads one SVG file into a Batik DOM, sizes its root element, and offers queries and rewrites
 * over the image references and text it holds. Each constructor leads to the private parseSvgFile,
 * which parses the file once, builds the GVT tree only for drawings that have line, polyline,
 * polygon or path elements and no image, then sets a viewBox and width/height on the root. Several
 * methods change shared state: hackScale, the viewBox flag and the DOM-changed flag, which callers
 * can read to decide whether to call saveSvgDocument. A lone image element, or else the one with
 * id "snapshot", is the primary image; when there are two or more images, those with no id are
 * secondary.
 */
package com.elvivio.imaging.svg;

import com.elvivio.utilities.xml.XmlPrettyPrinter;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.anim.dom.SVGOMSVGElement;
import org.apache.batik.util.XMLResourceDescriptor;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGPathSeg;
import org.w3c.dom.svg.SVGRect;
import org.w3c.dom.svg.SVGTextElement;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Used to process SVG files.
 */
public class SvgFileHelper {

	private static final Log LOGGER = LogFactory.getLog(SvgFileHelper.class);

	//If the source svg has an abnormally small viewBox (such as viewBox[0,0,1,1525]),
	//then enlarge it. If either width or height reaches hackScaleThreshold, then no scaling.
	private Float hackScaleThreshold = 2048f;

	/**
	 * Created on the first parse by initDocBuilders and reused afterwards; it is null until then.
	 */
	protected SAXSVGDocumentFactory svgDocumentFactory;
	/**
	 * SVG Document
	 */
	protected SVGDocument svgDocument;
	/**
	 * When null, candidateFileNameIsKnownImageFile accepts every name. Lookups use the lower-cased
	 * extension, so entries must be lower case and have no dot.
	 */
	protected Set<String> imagesExtensionsLowerCase;
	//Required later if saving rewritten dom interface...
	protected File sourceSvgFile;
	/**
	 * Only the two replace methods set this to true, and nothing here sets it back to false,
	 * including saveSvgDocument.
	 */
	protected Boolean svgDomChanged = false;

	//If we run this a first time, we set this value so we can query whether or not we
	//need to rewrite the svg document.
	protected Boolean createdSvgViewBox = false;
	//Scale applied to small viewBox dimensions, see above.
	protected float hackScale = 1f;

	/**
	 * Uses the default threshold of 2048. If the file is missing or unreadable, svgDocument stays
	 * null, and the query methods then return null, false or empty results.
	 */
	public SvgFileHelper(String directoryLocation, String fileName, Set<String> imagesExtensionsLowerCase) {
		this.imagesExtensionsLowerCase = imagesExtensionsLowerCase;
		this.parseSvgFile(directoryLocation, fileName);
	}

	public SvgFileHelper(File sourceSvgFile, Set<String> imagesExtensionsLowerCase) {
		this(sourceSvgFile, imagesExtensionsLowerCase, null);
	}

	/**
	 * The override is stored before parsing because adjustWidthAndHeight, which runs during the
	 * parse, reads the threshold.
	 */
	public SvgFileHelper(File sourceSvgFile, Set<String> imagesExtensionsLowerCase, Float hackScaleThresholdOverride) {
		this.sourceSvgFile = sourceSvgFile;
		this.imagesExtensionsLowerCase = imagesExtensionsLowerCase;

		if (null != hackScaleThresholdOverride) {
			this.hackScaleThreshold = hackScaleThresholdOverride;
		}

		this.parseSvgFile();
	}

	/**
	 * Does nothing once a document is loaded. Otherwise it records the new file even when that
	 * file cannot be read, so sourceSvgFile can name a file that was never parsed.
	 */
	public void parseSvgFile(String directoryLocation, String fileName) {

		if (null == this.svgDocument) {
			this.sourceSvgFile = new File(directoryLocation, fileName);
			if (this.sourceSvgFile.exists() && this.sourceSvgFile.canRead()) {
				this.parseSvgFile();
			}
		}

	}

	/**
	 * A method we can call at any time to output current svgDom state to file system.
	 */
	public void saveSvgDocument() {
		// Overwrites the source file in place. This needs a loaded document and a non-null
		// sourceSvgFile.
		XmlPrettyPrinter printer = new XmlPrettyPrinter();
		printer.prettyPrintAndSaveXmlFile(this.svgDocument, this.sourceSvgFile.getAbsolutePath());
	}

	/**
	 * Parses only once. On IOException the error is logged and svgDocument stays null. The GVT
	 * tree is built before sizing because the getBBox calls in adjustWidthAndHeight give null
	 * without it, so drawings with images get no viewBox built from their bounds.
	 */
	private void parseSvgFile() {
		if (null == this.svgDocument && null != this.sourceSvgFile) {
			this.initDocBuilders();

			try {
				this.svgDocument = (SVGDocument)this.svgDocumentFactory.createDocument(this.sourceSvgFile.toURI().toString());
				if (this.isVectorDrawingWithoutImage()) {
					this.bootSvgCssDomInterfaces();
				}
				this.adjustWidthAndHeight();
			} catch (IOException e) {
				e.printStackTrace();
				LOGGER.error(e.getMessage());
			}

		}
	}

	private void adjustWidthAndHeight() {
		//Adjust images that have very small viewBox dimensions.
		SVGOMSVGElement svgElement = null;
		if (null == svgElement) {
			NodeList svgNodes = this.svgDocument.getElementsByTagName("svg");
			// Only a document with exactly one svg element is adjusted. With nested svg elements,
			// nothing here changes.
			if (svgNodes.getLength() == 1) {
				svgElement = (SVGOMSVGElement)svgNodes.item(0);
			}
		}

		//if the svg does not have a viewBox already defined,
		//then we need to make it so before doing anything else...:
		if (null != svgElement && null == svgElement.getViewBox() && null != svgElement.getBBox()) {
			// The four bounding-box values are joined with spaces. A box at (10,20) of size
			// 300x150 gives "10.0 20.0 300.0 150.0".
			svgElement.setAttributeNS(null, "viewBox", svgElement.getBBox().getX() + " " + svgElement.getBBox().getY()
					+ " " + svgElement.getBBox().getWidth() + " " + svgElement.getBBox().getHeight());
			this.createdSvgViewBox = true;
		}
		if (null != svgElement && null != svgElement.getViewBox() && null != svgElement.getViewBox().getBaseVal()) {
			try {
				float w = svgElement.getViewBox().getBaseVal().getWidth();
				float h = svgElement.getViewBox().getBaseVal().getHeight();
				// Both sides must be under the threshold. The larger ratio is used so the shorter
				// side reaches the threshold while the aspect ratio is kept. A 100x50 viewBox with
				// threshold 2048 gives max(20.48, 40.96) = 40.96, so the size becomes 4096x2048.
				if (w < this.hackScaleThreshold && h < this.hackScaleThreshold) {
					this.hackScale = Math.max(this.hackScaleThreshold.floatValue() / w, this.hackScaleThreshold.floatValue() / h);
					w = w * this.hackScale;
					h = h * this.hackScale;
				}
				// Written whenever the viewBox can be read, including when no scale was applied. A
				// 3000x2000 viewBox gives width "3000.0" and height "2000.0".
				svgElement.setAttribute("width", String.valueOf(w));
				svgElement.setAttribute("height", String.valueOf(h));

			} catch (Exception e) {
				//The viewBox could not be read, so rebuild it from the bounding box and retry.
				if (null != svgElement.getBBox()) {
					svgElement.setAttributeNS(null, "viewBox",
							svgElement.getBBox().getX() + " " + svgElement.getBBox().getY() + " "
									+ svgElement.getBBox().getWidth() + " " + svgElement.getBBox().getHeight());
					this.createdSvgViewBox = true;
					// Runs the sizing again so the new viewBox goes through the scaling branch.
					adjustWidthAndHeight();
				}
			}
		}
	}

	/**
	 * The bridge context binds the document's elements to graphics nodes, so geometry calls such
	 * as getBBox and getCTM can compute values. The tree that build returns is not kept.
	 */
	private void bootSvgCssDomInterfaces() {
		UserAgent userAgent = new UserAgentAdapter();
		DocumentLoader loader = new DocumentLoader(userAgent);
		BridgeContext ctx = new BridgeContext(userAgent, loader);
		ctx.setDynamicState(BridgeContext.DYNAMIC);

		GVTBuilder builder = new GVTBuilder();
		builder.build(ctx, this.svgDocument);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Done booting svg and css dom interfaces.");
		}

	}

	/**
	 * Returns only the file-name part of the primary image's href. It returns null when there is
	 * no document, no primary image can be picked, or the extension is not accepted. For example,
	 * "assets/img/Photo.JPG" gives "Photo.JPG", which is checked as "jpg".
	 */
	public String getPrimaryImageFileName() {
		String result = null;
		if (null != this.svgDocument) {
			NodeList imageNodes = this.svgDocument.getElementsByTagName("image");
			if (null != imageNodes && imageNodes.getLength() > 0) {
				Element imageElement = findPrimaryImageElement(imageNodes);
				if (null != imageElement) {
					// Only the xlink-namespaced href is read. A plain href attribute is not seen
					// here.
					String xlinkHrefAttributeValue = imageElement.getAttributeNS("http://www.w3.org/1999/xlink",
							"href");
					result = getFileNameFromXlinkHrefAttribute(xlinkHrefAttributeValue);
					if (!candidateFileNameIsKnownImageFile(result)) {
						if (LOGGER.isDebugEnabled()) {
							LOGGER.debug("Found unsupported extension for primaryImageFileName: " + result);
						}
						result = null;
					}

				}
			}
		}
		return result;
	}

	/**
	 * Swaps the file name inside the href and keeps the path around it. StringUtils.replace
	 * changes every occurrence, so "img/a.png" becomes "img/b.png", and an href "x/x" with new
	 * name "y" becomes "y/y". The flag is set even when the new name equals the old one.
	 */
	public void replacePrimaryImageFileName(String newPrimaryImageFileName) {
		if (null != this.svgDocument) {
			NodeList imageNodes = this.svgDocument.getElementsByTagName("image");
			if (null != imageNodes && imageNodes.getLength() > 0) {
				Element imageElement = findPrimaryImageElement(imageNodes);
				if (null != imageElement) {
					String xlinkHrefAttributeValue = imageElement.getAttributeNS("http://www.w3.org/1999/xlink",
							"href");
					String oldPrimaryImageFileName = getFileNameFromXlinkHrefAttribute(xlinkHrefAttributeValue);
					String newXlinkHrefAttributeValue = StringUtils.replace(xlinkHrefAttributeValue,
							oldPrimaryImageFileName, newPrimaryImageFileName);
					imageElement.setAttributeNS("http://www.w3.org/1999/xlink", "href", newXlinkHrefAttributeValue);
					this.svgDomChanged = true;
				}
			}
		}
	}

	/**
	 * Returns a set, never null, so duplicate names collapse. Blank names and names with
	 * extensions that are not accepted are dropped.
	 */
	public Set<String> getSecondaryImageFileNames() {
		Set<String> results = new HashSet<String>();

		if (null != this.svgDocument) {
			NodeList imageNodes = this.svgDocument.getElementsByTagName("image");
			if (null != imageNodes && imageNodes.getLength() > 0) {
				List<Element> secondaryImageElements = findSecondaryImageElements(imageNodes);
				if (null != secondaryImageElements && secondaryImageElements.size() > 0) {
					for (Element imageElement : secondaryImageElements) {
						String xlinkHrefAttributeValue = imageElement.getAttributeNS("http://www.w3.org/1999/xlink",
								"href");
						String candidate = getFileNameFromXlinkHrefAttribute(xlinkHrefAttributeValue);
						if (StringUtils.isNotBlank(candidate) && candidateFileNameIsKnownImageFile(candidate)) {
							results.add(candidate);
						}
					}
				}
			}
		}

		return results;
	}

	/**
	 * Unlike the primary replacement, the whole href is replaced by the mapped value, so any
	 * directory part is lost. Keys are bare file names. Elements with no entry are left alone, and
	 * the flag is set only when at least one entry matches. The map must be non-null whenever
	 * there are secondary images.
	 */
	public void replaceSecondaryImageFileNames(Map<String, String> newSecondaryImageFileNamesMap) {

		if (null != this.svgDocument) {
			NodeList imageNodes = this.svgDocument.getElementsByTagName("image");
			if (null != imageNodes && imageNodes.getLength() > 0) {
				List<Element> secondaryImageElements = findSecondaryImageElements(imageNodes);
				if (null != secondaryImageElements && secondaryImageElements.size() > 0) {

					for (Element imageElement : secondaryImageElements) {
						String xlinkHrefAttributeValue = imageElement.getAttributeNS("http://www.w3.org/1999/xlink",
								"href");
						String oldSecondaryImageFileName = getFileNameFromXlinkHrefAttribute(xlinkHrefAttributeValue);
						String newSecondaryImageFileName = newSecondaryImageFileNamesMap
								.get(oldSecondaryImageFileName);

						if (null != newSecondaryImageFileName) {
							imageElement.setAttributeNS("http://www.w3.org/1999/xlink", "href",
									newSecondaryImageFileName);
							this.svgDomChanged = true;
						}
					}
				}
			}
		}
	}

	//Looks for primary image, but if none is detected then it returns one of 
	//the available secondary images.
	public String getDisplayImageFileName() {
		String result = null;

		result = this.getPrimaryImageFileName();
		if (StringUtils.isBlank(result)) {
			Set<String> candidates = this.getSecondaryImageFileNames();
			if (null != candidates && candidates.size() > 0) {
				// The fallback takes the first name in HashSet iteration order, not document
				// order.
				result = candidates.iterator().next();
			}
		}

		return result;
	}

	/**
	 * Gathers distinct, non-blank text from tspan elements. Text elements are read only when the
	 * document has no tspan at all. Content is not trimmed, so " A" and "A" are stored as two
	 * entries.
	 */
	public Set<String> findSetOfHotpoints() {
		Set<String> results = new HashSet<String>();

		if (null != this.svgDocument) {

			NodeList tspanNodes = this.svgDocument.getElementsByTagName("tspan");
			if (null != tspanNodes && tspanNodes.getLength() != 0) {
				for (int i = 0; i < tspanNodes.getLength(); i++) {
					Element tspanElement = (Element)tspanNodes.item(i);
					String itemValue = tspanElement.getTextContent();
					if (StringUtils.isNotBlank(itemValue)) {
						results.add(itemValue);
					}
				}
			} else {
				NodeList textNodes = this.svgDocument.getElementsByTagName("text");
				if (null != textNodes) {
					for (int i = 0; i < textNodes.getLength(); i++) {
						Element textElement = (Element)textNodes.item(i);
						String itemValue = textElement.getTextContent();
						if (StringUtils.isNotBlank(itemValue)) {
							results.add(itemValue);
						}
					}
				}

			}
		}
		return results;
	}

	//Default to returning the single value
	protected Element findPrimaryImageElement(NodeList nodeList) {
		if (null != nodeList && nodeList.getLength() > 0) {
			if (nodeList.getLength() == 1) {
				return (Element)nodeList.item(0);
			} else {
				//We have more than one node returned, so pick the image node
				//that is given an id value of "snapshot".
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element candidate = (Element)nodeList.item(i);
					String idAttrValue = candidate.getAttribute("id");
					if (StringUtils.isNotBlank(idAttrValue) && idAttrValue.equalsIgnoreCase("snapshot")) {
						return candidate;

					}
				}
			}
		}
		return null;
	}

	//Default to returning any image elements that are missing an id...
	protected List<Element> findSecondaryImageElements(NodeList nodeList) {
		List<Element> results = new ArrayList<Element>();
		if (null != nodeList && nodeList.getLength() > 1) {

			for (int i = 0; i < nodeList.getLength(); i++) {
				Element candidate = (Element)nodeList.item(i);
				String idAttrValue = candidate.getAttribute("id");
				if (StringUtils.isBlank(idAttrValue)) {
					results.add(candidate);
				}
			}
		}
		return results;
	}

	protected String getFileNameFromXlinkHrefAttribute(String xlinkHrefAttributeValue) {
		String result = "";
		//Take what follows the last forward slash (url or path), else the last backslash.
		if (-1 != StringUtils.lastIndexOf(xlinkHrefAttributeValue, "/")) {
			result = xlinkHrefAttributeValue.substring(StringUtils.lastIndexOf(xlinkHrefAttributeValue, "/") + 1);
		} else {
			if (-1 != StringUtils.lastIndexOf(xlinkHrefAttributeValue, "\\")) {
				result = xlinkHrefAttributeValue.substring(StringUtils.lastIndexOf(xlinkHrefAttributeValue, "\\") + 1);
			} else {
				result = xlinkHrefAttributeValue;
			}
		}
		return result;
	}

	/**
	 * getElementsByTagName also matches nested tspan descendants. When concatenating, each piece
	 * is trimmed and joined with no separator, so " Hot " and " 12 " give "Hot12". Otherwise
	 * tspanIndex, if given, replaces the first tspan and must be within range.
	 */
	protected String getItemTextFromTextElement(SVGTextElement textElement, boolean concatenateTspanChildTextContent,
			Integer tspanIndex) {
		String itemString = "";

		NodeList tspanElements = textElement.getElementsByTagName("tspan");
		if (tspanElements.getLength() > 0) {
			if (concatenateTspanChildTextContent) {
				for (int i = 0; i < tspanElements.getLength(); i++) {
					Element tspanElement = (Element)tspanElements.item(i);
					itemString += tspanElement.getTextContent().trim();
				}
			} else {
				Element tspanElement = (Element)tspanElements.item(0);
				if (null != tspanIndex) {
					tspanElement = (Element)tspanElements.item(tspanIndex);
				}
				itemString = tspanElement.getTextContent().trim();
			}
		} else {
			itemString = textElement.getTextContent().trim();
		}

		return itemString;
	}

	//indx null or out of bounds results in returning the first tspan child element.
	public Element getTspanChildElement(Element textElement, Integer indx) {
		Element result = null;
		NodeList tspanNodes = textElement.getElementsByTagName("tspan");
		if (null != tspanNodes && tspanNodes.getLength() > 0) {
			// A null index, or one at or past the count, falls back to the first tspan. With no
			// tspan at all, the result is null.
			if (null == indx || indx >= tspanNodes.getLength()) {
				result = (Element)tspanNodes.item(0);
			} else {
				result = (Element)tspanNodes.item(indx);
			}
		}
		return result;
	}

	/**
	 * Returns null rather than an empty list when no document is loaded.
	 */
	public NodeList getNodeListForTag(String tag) {
		if (null != this.svgDocument) {
			return this.svgDocument.getElementsByTagName(tag);
		} else {
			return null;
		}
	}

	/**
	 * Takes the first svg element in document order, whereas the sizing methods need exactly one.
	 */
	protected Node getSvgNode() {
		if (null != this.svgDocument) {
			NodeList nodes = this.svgDocument.getElementsByTagName("svg");
			if (nodes.getLength() >= 1) {
				return nodes.item(0);
			}
		}
		return null;
	}

	/**
	 * A null argument makes it look up the single svg element, which needs a loaded document. With
	 * none or several, it returns false. It returns true for a missing or blank size, or a
	 * percentage size such as "100%".
	 */
	public boolean svgWidthAndHeightNeedOverride(Element svgNode) {
		Element svgElement = svgNode;
		if (null == svgElement) {
			NodeList svgNodes = this.svgDocument.getElementsByTagName("svg");
			if (svgNodes.getLength() == 1) {
				svgElement = (Element)svgNodes.item(0);
			}
		}

		if (null != svgElement) {
			String width = svgElement.getAttribute("width");
			String height = svgElement.getAttribute("height");

			if (StringUtils.isBlank(width) || StringUtils.isBlank(height) || width.endsWith("%")
					|| height.endsWith("%")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns width then height as strings, or an empty list when no document is loaded. It throws
	 * unless the document has exactly one svg element.
	 */
	public List<String> getSvgWidthAndHeight() throws Exception {
		List<String> result = new ArrayList<String>();
		if (null != this.svgDocument) {
			NodeList svgNodes = this.svgDocument.getElementsByTagName("svg");
			if (svgNodes.getLength() != 1) {
				throw new Exception("More than one, or none, svg nodes found in svg document.");
			}

			Element svgNode = (Element)svgNodes.item(0);
			String width = svgNode.getAttribute("width");
			String height = svgNode.getAttribute("height");

			//Width or height could be "100%", or the svg could come in with
			//no width or height at all.
			if (this.svgWidthAndHeightNeedOverride(svgNode)) {

				SVGLocatable svgElement = (SVGLocatable)svgNodes.item(0);
				// The bounding box and matrix need the GVT tree, which parsing builds only for
				// drawings without images, so it is built here when missing.
				if (null == svgElement.getBBox()) {
					this.bootSvgCssDomInterfaces();
				}

				SVGRect svgRect = svgElement.getBBox();
				// The box size is multiplied by the scale values read from the element's current
				// transformation matrix, giving the drawn size.
				ElvivioSvgMatrix ctm = new ElvivioSvgMatrix(svgElement.getCTM());

				float w = svgRect.getWidth() * ctm.getScaleX();
				float h = svgRect.getHeight() * ctm.getScaleY();

				//With a predetermined viewBox and small dimensions, scale up to the threshold;
				//otherwise double the size.
				if (hasPredeterminedViewBox((SVGOMSVGElement)svgNode) && w < this.hackScaleThreshold
						&& h < this.hackScaleThreshold) {
					this.hackScale = Math.max(this.hackScaleThreshold.floatValue() / w,
							this.hackScaleThreshold.floatValue() / h);
					w = w * this.hackScale;
					h = h * this.hackScale;

				} else {
					w = w * 2f;
					h = h * 2f;
				}
				// The value has no unit and keeps the float form, for example "4096.0".
				width = String.valueOf(w);
				height = String.valueOf(h);

			}

			result.add(width);
			result.add(height);

		}
		return result;
	}

	public SVGDocument getSvgDocument() {
		return this.svgDocument;
	}

	public File getSourceSvgFile() {
		return this.sourceSvgFile;
	}

	/**
	 * Returns true only when there are no image elements and at least one line, polyline, polygon
	 * or path. Shapes such as rect or circle alone give false. The parse uses this test to decide
	 * whether to build the GVT tree.
	 */
	public boolean isVectorDrawingWithoutImage() {
		if (null != this.svgDocument) {
			NodeList imageNodes = this.svgDocument.getElementsByTagName("image");
			NodeList lineNodes = this.svgDocument.getElementsByTagName("line");
			NodeList polylineNodes = this.svgDocument.getElementsByTagName("polyline");
			NodeList polygonNodes = this.svgDocument.getElementsByTagName("polygon");
			NodeList pathNodes = this.svgDocument.getElementsByTagName("path");

			return (imageNodes.getLength() == 0 && (lineNodes.getLength() > 0 || polylineNodes.getLength() > 0
					|| polygonNodes.getLength() > 0 || pathNodes.getLength() > 0));
		} else {
			return false;
		}
	}

	/**
	 * Returns false only for a null element, or when reading the viewBox size throws
	 * NullPointerException. An element with no viewBox at all still returns true.
	 */
	protected boolean hasPredeterminedViewBox(SVGOMSVGElement e) {
		if (null != e) {
			if (null != e.getViewBox() && null != e.getViewBox().getBaseVal()) {
				try {
					e.getViewBox().getBaseVal().getWidth();
					e.getViewBox().getBaseVal().getHeight();
				} catch (NullPointerException npe) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Only path elements whose first segment is a relative moveto ("m") return true. Every other
	 * element returns false.
	 */
	public static boolean hasRelativePositioning(Element sourceElement) {

		if (sourceElement instanceof SVGPathElement) {
			SVGPathElement sourceSvgPathElement = (SVGPathElement)sourceElement;
			boolean result = false;
			SVGPathSeg svgPathSeg = sourceSvgPathElement.getPathSegList().getItem(0);
			if (svgPathSeg.getPathSegType() == SVGPathSeg.PATHSEG_MOVETO_REL) {
				result = true;
			}
			return result;
		}
		return false;
	}

	public Boolean getSvgDomChanged() {
		return this.svgDomChanged;
	}

	public Boolean getCreatedSvgViewBox() {
		return this.createdSvgViewBox;
	}

	/**
	 * Stays 1 unless a scaling branch ran; the most recent run sets the value.
	 */
	public Float getHackScale() {
		return this.hackScale;
	}

	private void initDocBuilders() {
		if (null == this.svgDocumentFactory) {
			// Uses the parser class that Batik is configured with.
			String parser = XMLResourceDescriptor.getXMLParserClassName();
			this.svgDocumentFactory = new SAXSVGDocumentFactory(parser) {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
					//The SVG DTDs bundled with the factory are resolved locally; other external entities resolve to nothing.
					InputSource source = super.resolveEntity(publicId, systemId);
					if (null == source) {
						// Returning null would make the SAX parser open the system id itself. An
						// empty reader stops that, so the entity is read as empty text.
						source = new InputSource(new StringReader(""));
					}
					return source;
				}
			};
		}
	}

	private boolean candidateFileNameIsKnownImageFile(String candidateFileName) {
		if (null != imagesExtensionsLowerCase) {
			// "Photo.JPG" is looked up as "jpg". A name with no dot has an empty extension, so it
			// passes only if the set holds the empty string.
			return imagesExtensionsLowerCase.contains(FilenameUtils.getExtension(candidateFileName).toLowerCase());
		} else {
			return true;
		}
	}

}
