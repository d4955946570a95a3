/*
 * Builds SVG hotpoint markers in a given document. createHotpointElementFromCalloutItem appends an
 * empty group to the parent, then fills it with a text label and an ellipse positioned from the
 * callout item's coordinates. The other factories can also be called on their own. They create
 * each element in the SVG namespace and give it fixed colours and stroke.
 */
package com.elvivio.imaging.svg;

import com.elvivio.imaging.ocr.vo.CalloutItem;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

public class HotpointUtil {
  	private static final String FILL_OPACITY_OPAQUE = "0.9";
	/**
	 * Fill and stroke of the ellipse; the text fill is blue.
	 */
	private static final String FILL_RED = "#FF0000";
	private static final String DEFAULT_STROKE = "2";
	public static final String DEFAULT_ELLIPSE_RADIUS = "9.8";
  	
  	public static void createHotpointElementFromCalloutItem(SVGDocument svgDocument, SVGSVGElement parentElement, CalloutItem calloutItem) {
   		Element groupElement = createGroupElementForHotpoint(svgDocument);
  		parentElement.appendChild(groupElement);
  		
		// Text is appended before the ellipse, so in SVG painting order the ellipse is drawn after
		// it and lies on top of the label.
		Element newTextElement = createTextElementForHotpoint(svgDocument, calloutItem.getTextContent());
		newTextElement.setAttribute("x", String.valueOf(calloutItem.getTextPosX()));
		newTextElement.setAttribute("y", String.valueOf(calloutItem.getTextPosY()));
		groupElement.appendChild(newTextElement);
		
		// Add an ellipse item within the group element.
		Element ellipseElement = createEllipseElementForHotpoint(svgDocument, null);
		ellipseElement.setAttribute("cx", String.valueOf(calloutItem.getCxPos()));
		ellipseElement.setAttribute("cy", String.valueOf(calloutItem.getCyPos()));
		groupElement.appendChild(ellipseElement);
	}
  	
 	public static Element createGroupElementForHotpoint(SVGDocument outputSvgDocument) {
 		Element groupElement = outputSvgDocument.createElementNS("http://www.w3.org/2000/svg", "g");
		return groupElement;
	}

	public static Element createTextElementForHotpoint(SVGDocument outputSvgDocument, String textContent) {
		Element newTextElement = outputSvgDocument.createElementNS("http://www.w3.org/2000/svg", "text");
		newTextElement.setTextContent(textContent);
		newTextElement.setAttribute("fill", "#0000FF");
		newTextElement.setAttribute("stroke-width", DEFAULT_STROKE);
		return newTextElement;
	}
	
	/**
	 * A given diameter is halved and formatted with String.valueOf. For example, 20f gives radius
	 * "10.0", while null keeps "9.8". rx and ry always get the same value, so every ellipse made
	 * here is a circle.
	 */
	public static Element createEllipseElementForHotpoint(SVGDocument outputSvgDocument, Float diameter) {
		String ellipseRadius = DEFAULT_ELLIPSE_RADIUS;
		if (null != diameter) {
			// Convert diameter to radius
			ellipseRadius = String.valueOf(diameter.floatValue()/2);
		}
		
		Element ellipseElement = outputSvgDocument.createElementNS("http://www.w3.org/2000/svg", "ellipse");
		ellipseElement.setAttribute("rx", ellipseRadius); // default value: 9.8
		ellipseElement.setAttribute("ry",  ellipseRadius); // default value: 9.8
		ellipseElement.setAttribute("fill", FILL_RED);
		ellipseElement.setAttribute("fill-opacity", FILL_OPACITY_OPAQUE);
		ellipseElement.setAttribute("stroke", FILL_RED); // same color as fill
		ellipseElement.setAttribute("stroke-width", DEFAULT_STROKE); 
		return ellipseElement;
	}
}
