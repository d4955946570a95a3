/*
 * Holds SVG element names, attribute names and namespace URIs as string constants, so code that
 * builds or reads SVG documents uses one spelling of each. The path hotpointer takes the group
 * tag, the transform, viewBox, width and height attributes and the SVG namespace from here.
 */
package com.elvivio.imaging.svg;

/**
 * This is a centralized place to store all string constants
 * for the xml tag names and attribute names when extracting
 * them from an svg document
 *
 */
public class SvgXmlTagReference {
		
	// tag name values
	public static final String TAG_A 			= "a";
	public static final String TAG_ELLIPSE 		= "ellipse";
	/**
	 * Used for the wrapper groups the path hotpointer builds around an imported path.
	 */
	public static final String TAG_G 			= "g";
	public static final String TAG_GLYPH 		= "glyph";
	public static final String TAG_IMAGE 		= "image";
	public static final String TAG_LINE 		= "line";
	public static final String TAG_PATH 		= "path";
	public static final String TAG_POLYGON 		= "polygon";
	public static final String TAG_POLYLINE 	= "polyline";
	public static final String TAG_RECT 		= "rect";
	public static final String TAG_SVG 			= "svg";
	public static final String TAG_TEXT 		= "text";
	public static final String TAG_TSPAN 		= "tspan";
	
	// attribute named values
	public static final String ATTRIBUTE_FILL 			 	= "fill";
	public static final String ATTRIBUTE_FILL_OPACITY 	 	= "fill-opacity";
	public static final String ATTRIBUTE_HEIGHT 		 	= "height";
	public static final String ATTRIBUTE_ID 		 		= "id";
	public static final String ATTRIBUTE_PRESERVE_ASPECT_RATIO 	= "preserveAspectRatio";
	public static final String ATTRIBUTE_STROKE 		 	= "stroke";
	public static final String ATTRIBUTE_STROKE_WIDTH 	 	= "stroke-width";
	public static final String ATTRIBUTE_STYLE 			 	= "style";
	public static final String ATTRIBUTE_TEXT_ANCHOR 	 	= "text-anchor";
	/**
	 * Set on the scale-inversion group, whose value is a matrix(...) string.
	 */
	public static final String ATTRIBUTE_TRANSFORM 		 	= "transform";
	public static final String ATTRIBUTE_WIDTH 			 	= "width";
	/**
	 * SVG attribute names are case sensitive, so this must stay spelled viewBox.
	 */
	public static final String ATTRIBUTE_VIEWBOX 		 	= "viewBox";
	public static final String ATTRIBUTE_HREF 			 	= "href";
	/**
	 * A prefixed name; it resolves to the XLink namespace only when xmlns:xlink is declared with
	 * NAMESPACE_URI_XLINK.
	 */
	public static final String ATTRIBUTE_XLINKHREF 		 	= "xlink:href";
	/**
	 * The xmlns entries are namespace declaration attributes, not ordinary SVG attributes.
	 */
	public static final String ATTRIBUTE_XMLNS 			 	= "xmlns";
	public static final String ATTRIBUTE_XMLNSXLINK 	 	= "xmlns:xlink";
	public static final String ATTRIBUTE_XMLNSHTML 		 	= "xmlns:html";
	public static final String ATTRIBUTE_XMLNSA 		 	= "xmlns:a";
	public static final String ATTRIBUTE_RX 		     	= "rx";
	public static final String ATTRIBUTE_CX 		     	= "cx";
	public static final String ATTRIBUTE_RY 		     	= "ry";
	public static final String ATTRIBUTE_CY 		     	= "cy";
	public static final String ATTRIBUTE_X 		     		= "x";
	public static final String ATTRIBUTE_Y 		     		= "y";
	
	// Namespace URI values
	public static final String NAMESPACE_URI_XLINK   = "http://www.w3.org/1999/xlink";
	public static final String NAMESPACE_URI_HTML4   = "http://www.w3.org/TR/REC-html40";
	public static final String NAMESPACE_URI_ADOBESVG= "http://ns.adobe.com/AdobeSVGViewerExtensions/3.0/";
	/**
	 * Passed to createElementNS so that new group elements belong to the SVG namespace, matching
	 * the root the hotpointer creates.
	 */
	public static final String NAMESPACE_URI_SVG	 = "http://www.w3.org/2000/svg";
	 
	
}
