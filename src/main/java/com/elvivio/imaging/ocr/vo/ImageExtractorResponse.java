/*
 * Collects the outcome of one extraction: the source and generated file paths, the callouts found,
 * any error messages and the processing method used. toString and toXmlFile share one rule: when
 * errors exist they replace the callouts in the output. toXmlFile builds a DOM tree, lets each
 * CalloutItem append itself and saves the pretty-printed document under the temporary directory,
 * mirroring the source's path.
 */
package com.elvivio.imaging.ocr.vo;

import com.elvivio.imaging.util.XmlDocumentHelper;
import com.elvivio.utilities.ElvivioUtilities;
import com.elvivio.utilities.xml.XmlPrettyPrinter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImageExtractorResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String sourceImageFilePath, generatedSvgFilePath, generatedPngFilePath;	
	/**
	 * Both lists start empty, so a fresh response prints its paths and an empty callout list.
	 */
	private List<CalloutItem> calloutItems = new ArrayList<CalloutItem>();
	private List<String> errorMessages = new ArrayList<String>();
	
	private String calloutProcessingMethod;
	
	public String getSourceImageFilePath() { return sourceImageFilePath; }
	public void setSourceImageFilePath(String sourceImageFilePath) { this.sourceImageFilePath = sourceImageFilePath; }

	public String getGeneratedSvgFilePath() { return generatedSvgFilePath; }
	public void setGeneratedSvgFilePath(String generatedSvgFilePath) { this.generatedSvgFilePath = generatedSvgFilePath; }

	public String getGeneratedPngFilePath() { return generatedPngFilePath; }
	public void setGeneratedPngFilePath(String generatedPngFilePath) { this.generatedPngFilePath = generatedPngFilePath; }

	public List<CalloutItem> getCalloutItems() { return calloutItems; }
	public void setCalloutItems(List<CalloutItem> calloutItems) { this.calloutItems = calloutItems; }

	public List<String> getErrorMessages() { return errorMessages; }
	public void setErrorMessages(List<String> errorMessages) { this.errorMessages = errorMessages; }

	public String getCalloutProcessingMethod() { return calloutProcessingMethod; }
	public void setCalloutProcessingMethod(String calloutProcessingMethod) { this.calloutProcessingMethod = calloutProcessingMethod; }
	
	@Override
	public String toString() {
		// A null or empty error list both fall through to the success form.
		if(null != errorMessages && errorMessages.size() > 0){
			return "errorMsgs: " + StringUtils.join(errorMessages, ", ");
		}else{
			return "sourceImg: " + sourceImageFilePath + ", gendSvg: " + generatedSvgFilePath +
					", gendPng: " + generatedPngFilePath + ", callouts: " + StringUtils.join(calloutItems, ", ");			
		}
	}
	
	public String toXmlFile() {
		Document d = XmlDocumentHelper.getDocumentBuilder().newDocument();
		
		Element root = d.createElement("ImageExtractorResponse");		
		// Missing values are written as the literal text "null", so every attribute is always
		// present on the root.
		root.setAttribute("sourceImageFilePath", null != this.sourceImageFilePath ? this.sourceImageFilePath : "null");
		root.setAttribute("generatedSvgFilePath", null != this.generatedSvgFilePath ? this.generatedSvgFilePath : "null");
		root.setAttribute("generatedPngFilePath", null != this.generatedPngFilePath ? this.generatedPngFilePath : "null");
		root.setAttribute("calloutProcessingMethod", null != this.calloutProcessingMethod ? this.calloutProcessingMethod : "null");
		
		// error messages, when present, are written instead of the callout items
		if(null != errorMessages && errorMessages.size() > 0){
			for(String errorMsg: errorMessages){
				Element errorElement = d.createElement("ErrorMessage");
				errorElement.setTextContent(errorMsg);
				root.appendChild(errorElement);
			}			
		}else{
			for(CalloutItem ci: calloutItems){
				ci.toXml(d, root);				
			}
		}
		// The root is attached only after its children are added; the DOM accepts either order.
		d.appendChild(root);
		
		// Example: a source of /a/b/img.png gives img.xml. A path with no separator yields an
		// empty name and ".xml".
		String fileName = StringUtils.substringBeforeLast(StringUtils.substringAfterLast(this.sourceImageFilePath, File.separator), ".") + ".xml";
		// The file is written to the source's folder path under the temporary directory, e.g.
		// <tmp>/a/b/img.xml, beside the files generated for it.
		String outputFilePath = ElvivioUtilities.getTmpDirString() + File.separator + FilenameUtils.getPath(new File(String.valueOf(this.sourceImageFilePath)).getAbsolutePath()) + fileName;
		// Creates any missing parent folders so the save does not fail on a path that does not
		// exist yet.
		new File(outputFilePath).getParentFile().mkdirs();
		XmlPrettyPrinter printer = new XmlPrettyPrinter();
		// A null result from the printer is treated as a failed save.
		File outputFile = printer.prettyPrintAndSaveXmlFile(d, outputFilePath);

		// On failure a readable error text is returned instead of a path, so callers must check
		// which one they got before using it as a file.
		if(null != outputFile){ return outputFile.getAbsolutePath(); }
		else{ return "Error: unable to generate output xml file."; }
	}
}
