package com.elvivio.imaging.svg;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.meansquaredocr.handler.MeanSquaredOcrHandler;
import com.elvivio.imaging.ocr.meansquaredocr.vo.MeanSquaredOcrRequest;
import com.elvivio.imaging.ocr.meansquaredocr.vo.MeanSquaredOcrResponse;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.utilities.ElvivioUtilities;
import com.elvivio.utilities.xml.XmlPrettyPrinter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.dom.svg.SVGOMRect;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGMatrix;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGRect;
import org.w3c.dom.svg.SVGSVGElement;

/**
 * This provides services useful for making the parts of an svg that have
 * text hotpointed so that they are selectable. If they're <path> then
 * the path element needs to be OCR'd
 */
public class SvgPathElementHotpointer {

	/**
	 * Instances hold per-call state in fields, so one instance must not run two calls at once.
	 */
	private static final Log LOGGER = LogFactory.getLog(SvgPathElementHotpointer.class);

	private static final float DEFAULT_G_MATRIX_SCALE = 1.0f;
	private static final int PADDING = 10;
	private static final int DEFAULT_NEW_SVG_WIDTH  = 200;
	private static final int DEFAULT_NEW_SVG_HEIGHT = 200;

	private static String tmpDirPath = ElvivioUtilities.getTmpDirString();
	private float calculatedScale = DEFAULT_G_MATRIX_SCALE;

	private SVGPathElement sourceSvgPathElement;
	private String tmpFileBaseName;

	private SVGDocument newSvgDocument;
	private File newTmpSvgFile;
	private File tmpPngFile;

	
	
	// ==================================================================================
	// ======================     Primary public entry point for this class     =========
	public String getCalloutForPathElement(SVGPathElement sourceSvgPathElement, String tmpFileBaseName, GetCalloutItemsRequest calloutItemsRequest) {
		// The element and base name are stored in fields because the helper methods read them
		// instead of taking parameters.
		this.sourceSvgPathElement = sourceSvgPathElement;
		this.tmpFileBaseName = tmpFileBaseName;
		// Stays empty when an ImagingException is caught, so callers get "" rather than an
		// exception on failure.
		String result = "";
		try {
			constructNewSvgDocument();
			writeNewSvgDocumentToTmpFile();

			// We've written out a derivative .svg file that contains just the one
			// path element and we then need to convert it to a png for OCR'ing.
			tmpPngFile = new File(tmpDirPath, tmpFileBaseName + ".png");
			
			// Convert the svg to a png for OCR to process
			// Use the selected width and height (200) for default
			SvgImageExtractor svgImageExtractor = new SvgImageExtractor(200.0f, calloutItemsRequest);
			// Needs newTmpSvgFile to be written already, so writeNewSvgDocumentToTmpFile must run
			// first.
			svgImageExtractor.convertSvgToPng(newTmpSvgFile, tmpPngFile, true);

			result = ocrTmpPngImage();
		} catch (ImagingException ie) {
			ie.printStackTrace();
			LOGGER.error(ie.getMessage());
		} finally {
			// Runs on success and failure alike, deleting both the svg and png so repeated calls
			// with one base name do not collide.
			cleanupTempFiles();
		}
		return result;
	}



	// ==================================================================================
	// ============     Use Mean Squared OCR to process the png for this element    ========
	private String ocrTmpPngImage() {
		// The handler takes a list of paths; exactly one is passed and only the first result is
		// read.
		List<String> imageFilePaths = new ArrayList<String>();
		imageFilePaths.add(tmpPngFile.getAbsolutePath());
		MeanSquaredOcrRequest request = new MeanSquaredOcrRequest();
		request.setImageFilePaths(imageFilePaths);
		MeanSquaredOcrHandler handler = new MeanSquaredOcrHandler();
		MeanSquaredOcrResponse response = handler.doHandle(request);
		// Assumes the handler returns at least one result for the single image path.
		return response.getOcrTextResults().get(0);
	}



	/**
	 * The file field and the path given to the printer are built from the same directory and base
	 * name, so they point at the same file.
	 */
	private void writeNewSvgDocumentToTmpFile() {
		newTmpSvgFile = new File(tmpDirPath, tmpFileBaseName + ".svg");
		XmlPrettyPrinter printer = new XmlPrettyPrinter();
		printer.prettyPrintAndSaveXmlFile(newSvgDocument, tmpDirPath + "/" + tmpFileBaseName + ".svg");
	}


	// ==================================================================================
	// ============     The primary worker method of this class     =====================
	private void constructNewSvgDocument() throws ImagingException {
		// The root element is created as "svg" in the SVG namespace, so getRootElement below
		// returns it.
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
		String svgNS = "http://www.w3.org/2000/svg";
		newSvgDocument = (SVGDocument)impl.createDocument(svgNS, "svg", null);

		// Only used when getBBox returns a rectangle; otherwise the default 200x200 size applies.
		ElvivioSvgRect elementBounds = new ElvivioSvgRect();
		int svgWidth = DEFAULT_NEW_SVG_WIDTH;
		int svgHeight = DEFAULT_NEW_SVG_HEIGHT;

		// attempt to get a Bounding box of the <path> element
		SVGRect rect    = sourceSvgPathElement.getBBox();

		// attempt to extract an inherited transformation matrix from parent
		SVGMatrix matrix = sourceSvgPathElement.getCTM();

		// Calculate a scale that fits the bounding box of the path into 200 units.
		// If we can't get a <rect> from the source <svg> we scale the default 200x200 to the calculated scale
		if ( null != rect) {
			// Example: a 50x20 box gives scale 200/50 = 4, so 200x80 before padding.
			elementBounds = new ElvivioSvgRect(rect);
			calculateScale(elementBounds.getW(), elementBounds.getH());
			svgWidth = Math.round(elementBounds.getW() * calculatedScale);
			svgHeight = Math.round(elementBounds.getH() * calculatedScale);
		} else {
			// Without a bounding box the default size is shown, from the origin.
			rect = new SVGOMRect(0, 0, DEFAULT_NEW_SVG_WIDTH, DEFAULT_NEW_SVG_HEIGHT);
			// calculatedScale is still its starting 1.0 here unless an earlier call on this
			// instance changed it.
			svgWidth = Math.round(svgWidth * calculatedScale);
			svgHeight = Math.round(svgHeight * calculatedScale);
		}

		// Add a little padding on each side to the calculated width and height
		svgWidth += PADDING * 2;
		// PADDING adds 10 on each side, so 20 in total; e.g. 200x80 becomes 220x100.
		svgHeight += PADDING * 2;

		// Create a new <g> element
		Element newGElement = newSvgDocument.createElementNS(SvgXmlTagReference.NAMESPACE_URI_SVG, SvgXmlTagReference.TAG_G);

		// Get the new document's root <svg> element and set the needed attributes
		SVGSVGElement newSvgSvgElement = newSvgDocument.getRootElement();
		// The viewBox is the path's own bounding box (or the default size), so only that region
		// is shown.
		newSvgSvgElement.setAttribute(SvgXmlTagReference.ATTRIBUTE_VIEWBOX, rect.getX() + " " + rect.getY() + " "+ rect.getWidth() + " " + rect.getHeight());
		newSvgSvgElement.setAttribute(SvgXmlTagReference.ATTRIBUTE_WIDTH, "100%");
		newSvgSvgElement.setAttribute(SvgXmlTagReference.ATTRIBUTE_HEIGHT, "100%");

		// Import the source element so that it can be added into the new document
		SVGPathElement newSvgPathElement = (SVGPathElement)newSvgDocument.importNode(sourceSvgPathElement, false);

		// Append the imported path element to the new g 
		newGElement.appendChild(newSvgPathElement);

		// If the source document has matrix transformations going on - like flipping on any
		// axis - the path is wrapped in another <g> element that inverts the scale again.
		Element extraGElement = createScaleInversionFixElement(rect, matrix, newSvgDocument);
		
		// Add the scale inversion <g> to newer doc and append new <g> to it
		// and if there was no scale inversion <g> then just append new <g> to svg
		if (null != extraGElement) {
			extraGElement.appendChild(newGElement);
			newSvgSvgElement.appendChild(extraGElement);
		} else {
			newSvgSvgElement.appendChild(newGElement);
		}
	}



	// ==================================================================================
	// ============     If the source image uses a GMatrix that does scale    ===========
	// ============     inversions, then we need to account for this by     ===============
	// ============     wrapping the imported path in another <g> with the   ===============
	// ============     appropriate x and/or y scale inverted.               ===============
	private Element createScaleInversionFixElement(SVGRect viewBox, SVGMatrix matrix, SVGDocument newSvgDocument) {
		// With no current transformation matrix, no wrapper is made and the path goes straight
		// under the root.
		if ( null != matrix ) {
			boolean xscaleInverted = isXScaleInverted(matrix);
			boolean yscaleInverted = isYScaleInverted(matrix);;
			if ( xscaleInverted || yscaleInverted ) {
				Element extraGElement = newSvgDocument.createElement(SvgXmlTagReference.TAG_G);
				// Mirrors about the viewBox's centre, so the path stays in view. Example: with only x
				// flipped and viewBox "-40 0 25 30" this yields "matrix(-1 0 0 1 -55.0 0)".
				extraGElement.setAttribute(SvgXmlTagReference.ATTRIBUTE_TRANSFORM, "matrix(" + (xscaleInverted ? "-1" : "1") + " 0 0 " + (yscaleInverted ? "-1" : "1") + " " + (xscaleInverted ? 2 * viewBox.getX() + viewBox.getWidth() : "0") + " " + (yscaleInverted ? 2 * viewBox.getY() + viewBox.getHeight() : "0") + ")");
				return extraGElement;
			}			
		}
		return null;
	}

	/**
	 * A negative A component means the combined transform flips horizontally.
	 */
	private boolean isXScaleInverted(SVGMatrix matrix) {
		try {
			return (matrix.getA() < 0.0f);
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * A negative D component means the combined transform flips vertically.
	 */
	private boolean isYScaleInverted(SVGMatrix matrix) {
		try {
			return (matrix.getD() < 0.0f);
		} catch (NullPointerException npe) {
			return false;
		}
	}



	// ==================================================================================
	// ============     This caluculates the 'scale' we need to apply to ====================
	// ============     the extracted path element to get it large enough for good OCR ======
	private void calculateScale(float w, float h) {
		// The longer side is scaled to 200 units; for a square box the height is used, which gives
		// the same result.
		boolean horizontal = false;
		if (w > h)
			horizontal = true;
		if (horizontal)
			calculatedScale = DEFAULT_NEW_SVG_WIDTH / w;
		else
			calculatedScale = DEFAULT_NEW_SVG_HEIGHT / h;
	}



	// ==================================================================================
	// ============     Clean up all of the temp files stored on filesystem...         ====
	private void cleanupTempFiles() {
		// The existence check avoids deleting a file that was never written because an earlier
		// step failed.
		if ( null != newTmpSvgFile && newTmpSvgFile.exists()) {
			newTmpSvgFile.delete();
		}
		if (null != tmpPngFile && tmpPngFile.exists()) {
			tmpPngFile.delete();
		}
	}

}
