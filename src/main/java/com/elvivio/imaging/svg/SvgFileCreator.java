package com.elvivio.imaging.svg;

import com.elvivio.imaging.CustomImageIO;
import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.ImageFileHotpointerApi;
import com.elvivio.imaging.ocr.ImageFileHotpointerFactory;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.utilities.xml.XmlPrettyPrinter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

/**
 * Class to create svg file
 * 
 */
public class SvgFileCreator {
	// Inputs...
	private String outputDirAbsPath;
	private File sourceImageFile;
	private Boolean doAutoHotpoint = false;
	private Set<String> partsListItemValues;
	private GetCalloutItemsRequest calloutItemsRequest;
	// Dimensions...
	private Integer sourceImageWidth = 0;
	private Integer sourceImageHeight = 0;
	// Objects...
	private SVGDocument outputSvgDocument;
	
	public SvgFileCreator(String outputDirAbsPath, File sourceImageFile, Boolean doAutoHotpoint,
			Set<String> partsListItemValues, GetCalloutItemsRequest calloutItemsRequest) throws Exception {
		this.outputDirAbsPath = outputDirAbsPath;
		this.sourceImageFile = sourceImageFile;
		this.doAutoHotpoint = doAutoHotpoint;
		this.partsListItemValues = partsListItemValues;
		this.calloutItemsRequest = calloutItemsRequest;
		validate();
	}

	/**
	 * Creates a new svg file with given parts list item values.
	 * 
	 * @return new svg {@link File}
	 * @throws ImagingException
	 */
	public File doCreate() throws ImagingException {
		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
		String svgNS = "http://www.w3.org/2000/svg";
		outputSvgDocument = (SVGDocument) impl.createDocument(svgNS, "svg", null);
		
        // Root svgElement...
        SVGSVGElement outputSvgElement = outputSvgDocument.getRootElement();
        outputSvgElement.setAttribute("width", sourceImageWidth.toString());
        outputSvgElement.setAttribute("height", sourceImageHeight.toString());
        
		createImageElement(outputSvgElement, sourceImageFile.getName(), sourceImageWidth.toString(), sourceImageHeight.toString());
		
		if (doAutoHotpoint) {
			// A hotpointing failure is only printed; the SVG is still written without, or with
			// only some, hotpoints.
			try {
				// Run auto-hotpointing process and obtain calloutItemList
				ImageFileHotpointerApi imageFileHotpointer = ImageFileHotpointerFactory.getImageFileHotpointer(sourceImageFile.getAbsolutePath(), outputDirAbsPath, partsListItemValues);
				// Temp files from hotpointing stay in the output dir.
				imageFileHotpointer.setCleanupTmpFiles(false);
				imageFileHotpointer.setLogBlobHotpoints(true);
				
				// Run auto-hotpoint
				List<CalloutItem> calloutItems = imageFileHotpointer.getCalloutItems(calloutItemsRequest);
				
				// Add hotpoint items into svg
				for (CalloutItem ci : calloutItems) {
					HotpointUtil.createHotpointElementFromCalloutItem(outputSvgDocument, outputSvgElement, ci);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Named by the image's base name, so the file lands in the work dir beside any other file
		// with that base name.
		String resultFileNameAbsPath = outputDirAbsPath + File.separator	+ FilenameUtils.getBaseName(sourceImageFile.getName()) + ".svg";
		XmlPrettyPrinter printer = new XmlPrettyPrinter();
		return printer.prettyPrintAndSaveXmlFile(outputSvgDocument, resultFileNameAbsPath);
	}
	
	private void createImageElement(Element parentElement,
			String imageFileName, String width, String height) {
		// Add image element to new svg w/ file of passed File param as value
		Element imageElement = outputSvgDocument.createElementNS("http://www.w3.org/2000/svg", "image");
		// The href is the bare file name; the SVG resolves only when the image sits beside it, as
		// it does inside the .plz archive.
		imageElement.setAttributeNS(SvgXmlTagReference.NAMESPACE_URI_XLINK, SvgXmlTagReference.ATTRIBUTE_XLINKHREF, imageFileName);
		imageElement.setAttribute("x", "0"); // TODO: Need to ensure this is valid
		imageElement.setAttribute("y", "0");
		imageElement.setAttribute("width", width);
		imageElement.setAttribute("height", height);
		parentElement.appendChild(imageElement);
	}

	private void validate() throws ImagingException, IOException {
		if (!sourceImageFile.exists()) {
			throw new ImagingException("Unable to find source image file: " + sourceImageFile.getAbsolutePath());
		}
		
		// Converted formats (wmf, dwg, pcx, cgm) leave their png in the output folder.
		BufferedImage bimg = CustomImageIO.read(sourceImageFile, new File(outputDirAbsPath));
		// An image that cannot be decoded is reported instead of giving a zero-sized svg.
		if (null != bimg) {
			sourceImageWidth = bimg.getWidth();
			sourceImageHeight = bimg.getHeight();
		} else {
			throw new ImagingException("Unable to read source image file: " + sourceImageFile.getAbsolutePath());
		}
	}

}
