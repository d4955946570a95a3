package com.elvivio.imaging.svg;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.ImageFileHotpointerApi;
import com.elvivio.imaging.ocr.ImageFileHotpointerFactory;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.utilities.xml.XmlPrettyPrinter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.transcoder.image.TIFFTranscoder;
import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGMatrix;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGRect;
import org.w3c.dom.svg.SVGSVGElement;
import org.w3c.dom.svg.SVGTSpanElement;
import org.w3c.dom.svg.SVGTextElement;

/**
 * Generate a PNG image from an SVG file.
 *
 */
public class SvgImageExtractor {
    private static final Log LOGGER = LogFactory.getLog(SvgImageExtractor.class);
    private static final int PROCESSING_MODE_USE_BLOBFINDER = 0;
    private static final int PROCESSING_MODE_USE_PATHELEMENTS = 1;
    private static final float DEFAULT_FONT_CHAR_HEIGHT = 8f;

    // mode used when the source has no text nodes: createHotpointElementsFromPngFile (ocr png) or createHotpointElementsFromPathNodes
    private int processingMode = PROCESSING_MODE_USE_BLOBFINDER;

    private SvgFileHelper svgFileHelper = null;

    private Float hackScaleThresholdOverride = null;

    private Set<String> partsListItemValues = null;

    // the output svg document
    private SVGDocument outputSvgDocument = null;

    private File outputPngFile = null;

    // the list of hotpoints
    private Set<CalloutItem> calloutItems = new HashSet<CalloutItem>();

    /**
     * By default temporary files are removed and blob hotpoints are not logged. Both values are
     * passed to the OCR hotpointer on each run.
     */
    private Boolean cleanupTmpFiles = Boolean.TRUE;
    private Boolean logBlobHotpoints = Boolean.FALSE;
    private String calloutProcessingMethod;
    private GetCalloutItemsRequest calloutItemsRequest;

    /**
     * Constructor.
     */
    public SvgImageExtractor() {
        // This uses no scale override and the default blob-finder request.
        this(null, GetCalloutItemsRequest.getDefaultBlobFinderCalloutItemsRequest());
    }


    public SvgImageExtractor(Float hackScaleThresholdOverride, GetCalloutItemsRequest calloutItemsRequest) {
        this.hackScaleThresholdOverride = hackScaleThresholdOverride;
        this.calloutItemsRequest = calloutItemsRequest;
    }

    /**
     * Convert an SVG graphics file to a PNG raster graphics file with a white background.
     *
     * @param sourceSvgFile a source XML SVG file
     * @param outputPngFile the output PNG filename to write
     * @return true if success, false otherwise
     */
    public boolean convertSvgToPng(File sourceSvgFile, File outputPngFile) {
        return convertSvgToImage(sourceSvgFile, outputPngFile, true, "png");
    }

    /**
     * Convert an SVG graphics file to a PNG raster graphics file.
     *
     * @param sourceSvgFile a source XML SVG file
     * @param outputPngFile the PNG filename to write
     * @param whiteBackgroundColor whether to render the image on a white background
     * @return true if success, false otherwise
     */
    public boolean convertSvgToPng(File sourceSvgFile, File outputPngFile, boolean whiteBackgroundColor) {
        return convertSvgToImage(sourceSvgFile, outputPngFile, whiteBackgroundColor, "png");
    }

    public boolean convertSvgToImage(File sourceSvgFile, File outputPngFile, boolean whiteBackgroundColor, String outputFileFormat) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Begin convertSvgToPng for: " + sourceSvgFile.getAbsolutePath());
        }

        long start = System.currentTimeMillis();
        boolean result = true;

        try {
            this.outputPngFile = outputPngFile;

            // The file is recreated empty so that a failed transcode does not leave old image
            // content under this name.
            if (outputPngFile.exists()) {
                outputPngFile.delete();
            }
            outputPngFile.createNewFile();

            ImageTranscoder transcoder = null;

            // Format names are matched case-sensitively. Anything other than "jpeg", "jpg" or
            // "tiff" produces PNG.
            if ( outputFileFormat.equals("jpeg") || outputFileFormat.equals("jpg") ) {
                transcoder = new JPEGTranscoder();
                // batik's default quality, set so that it does not report the missing hint as an error
                transcoder.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, 0.75f);
            } else if ( outputFileFormat.equals("tiff") ) {
                transcoder = new TIFFTranscoder();
            } else {
                transcoder = new PNGTranscoder();
            }

            // first read the width and height for the source SVG
            if (null == svgFileHelper) {
                svgFileHelper = new SvgFileHelper(sourceSvgFile, null, hackScaleThresholdOverride);
            }

            if (whiteBackgroundColor) {
                transcoder.addTranscodingHint(ImageTranscoder.KEY_BACKGROUND_COLOR, Color.WHITE);
            }

            // now generate the png file...
            TranscoderInput input = null;

            // if there is a viewBox then we need to use it in order to render correctly.
            if ( svgFileHelper.getCreatedSvgViewBox() ) {
                input = new TranscoderInput(svgFileHelper.getSvgDocument());
            }
            else {
                List<String> svgWidthAndHeight = svgFileHelper.getSvgWidthAndHeight();
                // Non-numeric width or height strings throw here, and the method then returns
                // false.
                transcoder.addTranscodingHint(ImageTranscoder.KEY_WIDTH, Float.parseFloat(svgWidthAndHeight.get(0)));
                transcoder.addTranscodingHint(ImageTranscoder.KEY_HEIGHT, Float.parseFloat(svgWidthAndHeight.get(1)));
                input = new TranscoderInput(sourceSvgFile.toURI().toString());
            }

            // The stream is closed also when transcoding fails.
            try (OutputStream ostream = new FileOutputStream(outputPngFile)) {
                TranscoderOutput output = new TranscoderOutput(ostream);
                transcoder.transcode(input, output);
                ostream.flush();
            }
        } catch (Exception e) {
            // Any failure, including file creation, yields false rather than propagating.
            result = false;
            LOGGER.error(e);
            e.printStackTrace();
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("convertSvgToPing took: " + (System.currentTimeMillis() - start)
                    + "ms for file: " + sourceSvgFile.getAbsolutePath());
        }

        return result;
    }

    /**
     * Generates the new svg file for this exporter
     * @param sourceSvgFile source svg file
     * @param outputSvgFileAbsolutePath svg file to output
     * @param imageFileName image file name
     * @return true if success
     */
    public boolean generateNewSvgFile(File sourceSvgFile, String outputSvgFileAbsolutePath,
                                      String imageFileName, Set<String> partsListItemValues) {
        // parse the SVG document
        long parseStart = System.currentTimeMillis();

        if (null == svgFileHelper) {
            svgFileHelper = new SvgFileHelper(sourceSvgFile, null);
        }

        SVGDocument sourceSvgDocument = svgFileHelper.getSvgDocument();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("parsing the svg file for read took: " + (System.currentTimeMillis() - parseStart) + "ms");
        }

        if (null == sourceSvgDocument) {
            return false;
        } else {
            // source svg file was parsed, now generate the new svg file
            return generateNewSvgFile(svgFileHelper, outputSvgFileAbsolutePath, imageFileName, partsListItemValues);
        }

    }

    public boolean generateNewSvgFile(SvgFileHelper svgFileHelper, String outputSvgFileAbsolutePath, String imageFileName, Set<String> partsListItemValues) {
        return generateNewSvgFile(svgFileHelper, outputSvgFileAbsolutePath, imageFileName, partsListItemValues, true);
    }

    /**
     * Generates the new svg file for this exporter
     * @param svgFileHelper svg file helper (for rendering) class
     * @param outputSvgFileAbsolutePath svg file to output
     * @param imageFileName image file name
     * @return true if success
     */
    public boolean generateNewSvgFile(SvgFileHelper svgFileHelper, String outputSvgFileAbsolutePath, String imageFileName, Set<String> partsListItemValues, boolean doHotpoint) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Begin generateNewSvgFile for document to output: " + outputSvgFileAbsolutePath);
        }
        // A helper passed in here replaces any cached one. Later convertSvgToImage calls on this
        // instance then reuse it.
        this.svgFileHelper = svgFileHelper;
        this.partsListItemValues = partsListItemValues;

        long start = System.currentTimeMillis();
        boolean result = true;

        try {
            List<String> svgWidthHeight = svgFileHelper.getSvgWidthAndHeight();
            // A missing size falls back to "0" for both width and height in the root and image
            // elements.
            if (null == svgWidthHeight) {
                svgWidthHeight = new ArrayList<String>();
                svgWidthHeight.add("0");
                svgWidthHeight.add("0");
            }

            // create the new svg document
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("generating new svg document...");
            }

            DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();

            String svgNS = SVGDOMImplementation.SVG_NAMESPACE_URI;

            outputSvgDocument = (SVGDocument) impl.createDocument(svgNS, "svg", null);

            SVGSVGElement outputSvgElement = (SVGSVGElement) outputSvgDocument.getRootElement();
            outputSvgElement.setAttribute("width", svgWidthHeight.get(0));
            outputSvgElement.setAttribute("height", svgWidthHeight.get(1));

            // The image is appended before the hotpoint groups. SVG paints later children on top,
            // so the hotpoints draw over the raster.
            createImageElement(outputSvgElement, imageFileName, svgWidthHeight.get(0), svgWidthHeight.get(1));	// set in new outputSvgDoc

            // create the hotpots
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("creating hotpoints in new svg document...");
            }

            if ( doHotpoint ) {
                createHotpointElements(outputSvgElement);
            }

            // write the updated document out to the new svg file
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("writing new svg document to file...");
            }

            XmlPrettyPrinter printer = new XmlPrettyPrinter();
            // The document is written even when hotpoint creation was skipped.
            printer.prettyPrintAndSaveXmlFile(outputSvgDocument, outputSvgFileAbsolutePath);

        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            result = false;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("generateNewSvgFile took: " + (System.currentTimeMillis() - start)
                    + "ms for outputFile: " + outputSvgFileAbsolutePath);
        }

        return result;
    }

    /**
     * Create the "image" element for the new svg output
     * @param parentElement parent element for the new element
     * @param imageFileName new image file name
     * @param width image's width
     * @param height image's height
     */
    private void createImageElement(Element parentElement, String imageFileName, String width, String height) {
        Element imageElement = outputSvgDocument.createElementNS(parentElement.getNamespaceURI(), "image");

        imageElement.setAttributeNS(SvgXmlTagReference.NAMESPACE_URI_XLINK, SvgXmlTagReference.ATTRIBUTE_XLINKHREF, imageFileName);
        imageElement.setAttribute("x", "0");
        imageElement.setAttribute("y", "0");
        imageElement.setAttribute("width", width);
        imageElement.setAttribute("height", height);

        parentElement.appendChild(imageElement);
    }

    /*
     * based on the specified mode, create the hotpot elements for the new svg document
     */
    private void createHotpointElements(SVGSVGElement parentElement) throws ImagingException {

        // if we have text nodes, then use the text node's attributes for the hotpoints
        NodeList textNodes = svgFileHelper.getNodeListForTag("text");

        // If building hotpoints from text fails, processing falls back to OCR of the raster
        // output. Hotpoints already appended before the failure stay in the document.
        if (textNodes.getLength() > 0) {
            try {
                // if we have text nodes, then use the text nodes for hotpoints
                createHotpointElementsFromTextNodes(parentElement, textNodes);
            }
            catch (Exception e) {
                if ( LOGGER.isErrorEnabled() ) {
                    LOGGER.error("Exception occurred creating hotpoints from text nodes, now trying to OCR from the png file. ", e);
                }
                // fall back to opening the png and ocr-ing it....
                createHotpointElementsFromPngFile(parentElement);
            }
        }
        else {
            if ( processingMode == PROCESSING_MODE_USE_BLOBFINDER ) {
                // if we do not have text nodes, then open the png and ocr it....
                createHotpointElementsFromPngFile(parentElement);
            }
            else if ( processingMode == PROCESSING_MODE_USE_PATHELEMENTS ) {
                // if we do not have text nodes, then ocr the path elements....
                NodeList pathNodes = svgFileHelper.getNodeListForTag("path");
                if (pathNodes.getLength() > 0) {
                    // This branch relies on outputPngFile having been set by an earlier
                    // convertSvgToImage call.
                    createHotpointElementsFromPathNodes(parentElement, pathNodes, outputPngFile.getName());
                }
                else {
                    if ( LOGGER.isErrorEnabled() ) {
                        LOGGER.error("No path nodes found where path nodes expected in " + svgFileHelper.getSourceSvgFile().getAbsolutePath());
                    }
                }
            }
            else {
                // Only the two mode constants are accepted. Any other value aborts hotpoint
                // creation and is caught by generateNewSvgFile, which then returns false.
                throw new ImagingException("Unknown processingMode: " + processingMode);
            }
        }
    }

    private void createHotpointElementsFromPngFile(SVGSVGElement parentElement) throws ImagingException {
        // OCR needs outputPngFile, which is set only by convertSvgToImage. Without that earlier
        // call, no hotpoints are produced.
        if ( null != outputPngFile ) {
            calloutProcessingMethod = "ocrPng";

            // Scan for glyphs
            ImageFileHotpointerApi imageFileHotpointer = ImageFileHotpointerFactory.getImageFileHotpointer(
                    outputPngFile.getAbsolutePath(), null, partsListItemValues);
            imageFileHotpointer.setCleanupTmpFiles(cleanupTmpFiles);
            imageFileHotpointer.setLogBlobHotpoints(logBlobHotpoints);
            // This local list shadows the field. Items reach the field through
            // createHotpointElementFromCalloutItem.
            List<CalloutItem> calloutItems = imageFileHotpointer.getCalloutItems(calloutItemsRequest);

            // Create spots
            for (CalloutItem ci : calloutItems) {
                createHotpointElementFromCalloutItem(parentElement, ci);
            }
        }
    }

    /**
     * Create hotpoint elements from path nodes
     * @param pathNodes the path nodes
     */
    private void createHotpointElementsFromPathNodes(SVGSVGElement parentElement, NodeList pathNodes, String imageFileName) {
        calloutProcessingMethod = "pathElementOcr";

        SvgPathElementHotpointer pathHotpointer = new SvgPathElementHotpointer();

        // Map of key: y lines for path elements, values: svg path element
        MultiMap pathElementsYMap = new MultiValueMap();

        // Iterate through the pathElements, and put them in the y map
        for ( int i = 0; i < pathNodes.getLength(); i++ ) {
            SVGPathElement svgPathElement = (SVGPathElement) pathNodes.item(i);
            Float y = 0f;

            ElvivioSvgRect elementBounds = new ElvivioSvgRect();
            SVGRect svgPathElementBbox = svgPathElement.getBBox();

            if ( null != svgPathElementBbox ) {
                elementBounds = new ElvivioSvgRect(svgPathElementBbox);
            }

            ElvivioSvgMatrix ctm = new ElvivioSvgMatrix();
            SVGMatrix svgPathElementMatrix = svgPathElement.getCTM();

            if ( null != svgPathElementMatrix ) {
                ctm = new ElvivioSvgMatrix(svgPathElementMatrix);
            }

            // See if we have relative positioning
            if ( SvgFileHelper.hasRelativePositioning(svgPathElement) ) {
                y = ctm.getPosY();
            }
            else {
                y = elementBounds.getY();	// we want the Y position
            }

            // Path elements whose rounded y values match are treated as one callout line. For
            // example, y values of 11.6 and 12.4 both round to key 12 and land in the same list.
            pathElementsYMap.put(Math.round(y), svgPathElement);
        }

        // Iterate through the pathElementsYMap, and if list size is 1, then create hotspot,
        // else, sort by x and create hotspots
        int i = 0;

        for ( Object yObj : pathElementsYMap.keySet() ) {
            List<SVGPathElement> svgPathElementList = (List<SVGPathElement>) pathElementsYMap.get(yObj);

            Collections.sort(svgPathElementList, getSvgPathElementPosXComparator());

            // If there is only 1 element in list, then do ocr and create spot....
            if ( svgPathElementList.size()  == 1 ) {
                // Parse the path element as an image
                String textContent = pathHotpointer.getCalloutForPathElement(svgPathElementList.get(0), imageFileName + i++, calloutItemsRequest);
                createHotpointElementFromTextOrPathElement(parentElement, svgPathElementList.get(0), textContent, null);
            }
            else {
                String concatenatedTextContent = "";
                Map<SVGPathElement, String> svgPathElementTextContentMap = new HashMap<SVGPathElement, String>();

                // OCR each element of the line
                for ( SVGPathElement svgPathElement : svgPathElementList ) {
                    // Names for multi-element lines use the base name plus "_" and the counter.
                    // Single elements append the counter directly to the full name.
                    String textContent = pathHotpointer.getCalloutForPathElement(svgPathElement, FilenameUtils.getBaseName(imageFileName) + "_" + i++, calloutItemsRequest);
                    if ( StringUtils.isNotBlank(textContent) ) {
                        svgPathElementTextContentMap.put(svgPathElement, textContent);
                        concatenatedTextContent += textContent;
                    }
                }

                // Try the concatenated text first, using the position of the group's middle element
                boolean createdHotpoint = createHotpointElementFromTextOrPathElement(parentElement, svgPathElementList.get(svgPathElementList.size() / 2), concatenatedTextContent, null);

                // If we haven't created hotpoint, then create for each path element individually
                if ( !createdHotpoint ) {
                    // This runs only when the joined line text was rejected. Each element with
                    // non-blank OCR text then gets its own chance to become a hotpoint. Map
                    // iteration order is not x order.
                    for ( SVGPathElement pathElement : svgPathElementTextContentMap.keySet() ) {
                        createHotpointElementFromTextOrPathElement(parentElement,pathElement,svgPathElementTextContentMap.get(pathElement), null);
                    }
                }
            }
        }
    }

    /**
     * create new hotpont elements from text nodes from the source document.
     * @param textNodes list of text nodes to scan and insert into the new output svg
     */
    private void createHotpointElementsFromTextNodes(SVGSVGElement parentElement, NodeList textNodes) {
        for (int i = 0; i < textNodes.getLength(); i++) {
            SVGTextElement sourceTextElement = (SVGTextElement) textNodes.item(i);

            NodeList tspanChildNodes = sourceTextElement.getElementsByTagName("tspan");

            int numberOfTspanChildren = tspanChildNodes.getLength();

            if ( numberOfTspanChildren == 0 ) {	// 0 tspan children
                // This field holds the method used for the last processed element, not for the
                // whole document.
                calloutProcessingMethod = "textElement";

                String textContent = svgFileHelper.getItemTextFromTextElement(sourceTextElement, false, null);
                createHotpointElementFromTextOrPathElement(parentElement, sourceTextElement, textContent, null);
            }
            else if ( numberOfTspanChildren == 1 ) { // 1 tspan child
                calloutProcessingMethod = "singleTspanElement";

                // Index 0 selects the single tspan, so its x/y override the text element's
                // position.
                String textContent = svgFileHelper.getItemTextFromTextElement(sourceTextElement, false, 0);	// just get the first child
                createHotpointElementFromTextOrPathElement(parentElement, sourceTextElement, textContent, 0);	// using the tspan there, not the text content from the text element
            }
            else { // number of tspan children > 1
                // first, try to create a hotpoint using the concatenated text based on the compressed newline and tabs in the concatenated string.
                calloutProcessingMethod = "multiTspanElement";

                boolean createdHotpoint = false;

                // Passing null as the index concatenates all tspan children. It is the first
                // attempt, before trying each tspan on its own.
                String tspanConcatenatedChildNodesTextConent = svgFileHelper.getItemTextFromTextElement(sourceTextElement, true, null);	// null means get all tspan children and concatenate them

                createdHotpoint = createHotpointElementFromTextOrPathElement(parentElement, sourceTextElement, tspanConcatenatedChildNodesTextConent, null);

                // If couldn't create hotpoint or there is no list of parts list item values, then
                // scan through all the tspan nodes looking for hotpoints
                if ( !createdHotpoint || null == partsListItemValues) {
                    // create each hotpoint
                    for ( int j = 0; j < tspanChildNodes.getLength(); j++) {
                        String tspanChildNodeTextContent = svgFileHelper.getItemTextFromTextElement(sourceTextElement, false, j);
                        createHotpointElementFromTextOrPathElement(parentElement, sourceTextElement, tspanChildNodeTextContent, j);
                    }
                }
            }
        }
    }

    /**
     * Create a hotpoint element from this candidate text or source via the callout item
     * @param calloutItem callout item to create hotspot from
     */
    private boolean createHotpointElementFromCalloutItem(SVGSVGElement parentElement, CalloutItem calloutItem) {
        HotpointUtil.createHotpointElementFromCalloutItem(outputSvgDocument, parentElement, calloutItem);
        calloutItems.add(calloutItem);

        return true;
    }

    /**
     * Create a hotpoint element from this candidate text or source svg text element.
     * @param parentElement parent element of the new elements to create
     * @param sourceTextOrPathElement the source element to use for the x,y and width and height values from
     * @param textContent the text content to search for in the parts list item values
     * @param tspanIndex if this value is not null and this element has a tspan element in it, then update this element's x,y values with the tspan's x,y values
     */
    private boolean createHotpointElementFromTextOrPathElement(SVGSVGElement parentElement, Element sourceTextOrPathElement, String textContent, Integer tspanIndex) {

        if ( !shouldCreateHotpointForTextContentValue(textContent) ) {
            return false;
        }

        // Now we have approved this text element, create the new text and ellipse
        // element for the new svg and add it to the document.
        Element newTextElement = HotpointUtil.createTextElementForHotpoint(outputSvgDocument, textContent);
        ElvivioSvgRect elementBounds = new ElvivioSvgRect();
        ElvivioSvgMatrix ctm = new ElvivioSvgMatrix();

        // Set up rect, depending on element
        if ( sourceTextOrPathElement instanceof SVGTextElement ) {
            elementBounds = new ElvivioSvgRect(((SVGTextElement) sourceTextOrPathElement).getBBox());
            ctm = new ElvivioSvgMatrix(((SVGTextElement) sourceTextOrPathElement).getCTM());
        }
        else if ( sourceTextOrPathElement instanceof SVGPathElement ) {
            elementBounds = new ElvivioSvgRect(((SVGPathElement) sourceTextOrPathElement).getBBox());
            ctm = new ElvivioSvgMatrix(((SVGPathElement) sourceTextOrPathElement).getCTM());
        }

        // Set up our new x,y coordinates for hotpoints
        String sourceTextOrPathElementX = String.valueOf(ctm.getPosX());
        String sourceTextOrPathElementY = String.valueOf(ctm.getPosY());

        // Override any transform hijinks
        if ( Math.round(ctm.getPosX()) == 0 && Math.round(ctm.getPosY()) == 0.0f
                && sourceTextOrPathElement.hasAttribute("x")
                && sourceTextOrPathElement.hasAttribute("y") ) {

            sourceTextOrPathElementX = sourceTextOrPathElement.getAttribute("x");
            sourceTextOrPathElementY = sourceTextOrPathElement.getAttribute("y");

            // Scale according to our matrix
            sourceTextOrPathElementX = String.valueOf(Float.valueOf(sourceTextOrPathElementX) * ctm.getScaleX());
            sourceTextOrPathElementY = String.valueOf(Float.valueOf(sourceTextOrPathElementY) * ctm.getScaleY());
        }

        // For a tspan index this picks that tspan. Its first x and y tokens then override the
        // position computed above.
        Element tspanElementInTextElement = svgFileHelper.getTspanChildElement(sourceTextOrPathElement, tspanIndex);

        if ( null != tspanElementInTextElement ) {
            SVGTSpanElement svgTSpanElement = (SVGTSpanElement) tspanElementInTextElement;

            // Get the split x and y properties
            String tspanX = getFirstToken(svgTSpanElement.getAttribute("x"));
            if ( StringUtils.isNotBlank(tspanX) ) {
                // Only the first token of a multi-value x list is used. For example, x="10 20",
                // scaleX 2 and posX 5 give 25.
                sourceTextOrPathElementX = String.valueOf((Float.valueOf(tspanX) * ctm.getScaleX()) + ctm.getPosX());	// perhaps override the x value in the source text element
            }

            String tspanY = getFirstToken(svgTSpanElement.getAttribute("y"));
            if ( StringUtils.isNotBlank(tspanY) ) {
                sourceTextOrPathElementY = String.valueOf((Float.valueOf(tspanY) * ctm.getScaleY()) + ctm.getPosY());		// and y value too
            }
        }
        else if ( sourceTextOrPathElement instanceof SVGPathElement ) {

            // Relative path positions add the translation to the bbox x but subtract the bbox y.
            // Absolute paths use the bbox directly, and y is taken at the bottom edge (y + h).
            if ( SvgFileHelper.hasRelativePositioning(sourceTextOrPathElement) ) {
                sourceTextOrPathElementX = String.valueOf(ctm.getPosX() + elementBounds.getX());
                sourceTextOrPathElementY = String.valueOf(ctm.getPosY() - elementBounds.getY());
            }
            else {
                sourceTextOrPathElementX = String.valueOf(elementBounds.getX());

                // Set up a line right above the element
                sourceTextOrPathElementY = String.valueOf(elementBounds.getY() + elementBounds.getH());
            }
        }

        // try to create the svg text element
        newTextElement.setAttribute("x", String.valueOf(Float.valueOf(sourceTextOrPathElementX)));
        newTextElement.setAttribute("y", String.valueOf(Float.valueOf(sourceTextOrPathElementY)));

        // create the svg ellipse element
        Element ellipseElement = HotpointUtil.createEllipseElementForHotpoint(outputSvgDocument, Float.valueOf(HotpointUtil.DEFAULT_ELLIPSE_RADIUS) * svgFileHelper.hackScale);

        // create the ellipse- x,y is the upper left corner, width and height are the same, set cx and cy. Need to retain the X and Y values to this new group so that I can render the text to the left of the ellipse. Need to translate the X and Y values of the new ellipse properly as well to put the ellipse overtop the text element or off to the right of the text element
        double ellipseNodeCX = Double.parseDouble(sourceTextOrPathElementX) + (elementBounds.getW() * ctm.getScaleX() / 2f);
        double ellipseNodeCY = Double.parseDouble(sourceTextOrPathElementY) - (elementBounds.getH() * ctm.getScaleY() / 2f);

        if ( null != tspanIndex && null != tspanElementInTextElement ) {
            // For tspans the measured text length sets the horizontal offset. The fixed 8-unit
            // character height gives a vertical offset of 4 * scaleY.
            ellipseNodeCX = Double.parseDouble(sourceTextOrPathElementX) + (((SVGTSpanElement) tspanElementInTextElement).getComputedTextLength() * ctm.getScaleX() / 2f);
            ellipseNodeCY = Double.parseDouble(sourceTextOrPathElementY) - (DEFAULT_FONT_CHAR_HEIGHT * ctm.getScaleY() / 2f);
        }
        else if ( sourceTextOrPathElement instanceof SVGPathElement && SvgFileHelper.hasRelativePositioning(sourceTextOrPathElement) ) {
            // Relative paths place cx at the right edge of the bbox instead of at its centre.
            ellipseNodeCX = Double.parseDouble(sourceTextOrPathElementX) + elementBounds.getW();
            ellipseNodeCY = Double.parseDouble(sourceTextOrPathElementY) - elementBounds.getH() / 2f;
        }

        ellipseElement.setAttribute("cx", String.valueOf(ellipseNodeCX));
        ellipseElement.setAttribute("cy", String.valueOf(ellipseNodeCY));

        // write hotspots to a list of hotspots for the document being processed
        CalloutItem candidateCalloutItem = new CalloutItem(ellipseNodeCX, ellipseNodeCY, textContent,
                Double.parseDouble(sourceTextOrPathElementX), Double.parseDouble(sourceTextOrPathElementY));

        // Duplicates are skipped using CalloutItem equality. The method still returns true, so
        // callers treat a duplicate as created and do not fall back to per-element hotpoints.
        if (!calloutItems.contains(candidateCalloutItem)) {
            calloutItems.add(candidateCalloutItem);

            // create a group element and add to the parent element
            Element groupElement = HotpointUtil.createGroupElementForHotpoint(outputSvgDocument);
            groupElement.appendChild(newTextElement);
            groupElement.appendChild(ellipseElement);

            parentElement.appendChild(groupElement);
        }

        return true;
    }

    /**
     * Return the first space separated token of an attribute value, or null if there is none.
     */
    private static String getFirstToken(String attributeValue) {
        // Blank or null input yields null, which callers treat as "keep the current coordinate".
        String[] tokens = StringUtils.split(attributeValue, " ");
        return (null != tokens && tokens.length > 0) ? tokens[0] : null;
    }

    /**
     * Determine if we should create a hotpoint for this candidate value or not.
     * @param textContent candidate text value to analyze
     * @return true if we should write hotpoint element, false otherwise
     */
    private boolean shouldCreateHotpointForTextContentValue(String textContent) {

        // A non-null parts list acts as an exact-match whitelist. When it is null, any non-blank
        // text qualifies.
        if ( null != partsListItemValues && !partsListItemValues.contains(textContent) ) {
            return false;
        }

        // if text content is blank, then don't put in ellipse
        if ( StringUtils.isBlank(textContent) ) {
            return false;
        }

        return true;
    }

    /**
     * Return comparator for the SVGPathElement class
     * @return instance of PathElementComparator
     */
    private Comparator<SVGPathElement> getSvgPathElementPosXComparator() {
        return new Comparator<SVGPathElement>() {
            @Override
            public int compare(SVGPathElement element1, SVGPathElement element2) {
                ElvivioSvgMatrix ctm1 = new ElvivioSvgMatrix(element1.getCTM());
                ElvivioSvgMatrix ctm2 = new ElvivioSvgMatrix(element2.getCTM());

                // Sorting is ascending by CTM x translation, recomputed on every comparison.
                // Elements with equal x keep their relative order because Collections.sort is
                // stable.
                return Float.compare(ctm1.getPosX(), ctm2.getPosX());	// sort by lowest X value
            }
        };
    }

    public Set<CalloutItem> getCalloutItems() {
        return calloutItems;
    }

    /** Set whether to cleanup temporary files */
    public void setCleanupTmpFiles(Boolean cleanupTmpFiles) {
        this.cleanupTmpFiles = cleanupTmpFiles;
    }

    /** Set whether to log the blob hotpoints */
    public void setLogBlobHotpoints(Boolean logBlobHotpoints) {
        this.logBlobHotpoints = logBlobHotpoints;
    }

    public String getCalloutProcessingMethod() {
        return calloutProcessingMethod;
    }

}
