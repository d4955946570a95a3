/*
 * Describes how callouts should be found: an algorithm name, an optional shape, area bounds, flags
 * and a list of template files with thresholds. Field-level JAXB access maps the scalar settings
 * to XML attributes and each template to a child element. Three static factories build ready-made
 * requests, one per algorithm. Each factory sets a different subset of fields, and unset fields
 * stay null.
 */
package com.elvivio.imaging.ocr.vo;

import com.elvivio.javacv.ContourShapes;
import com.elvivio.javacv.SupportedAlgorithms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class GetCalloutItemsRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed so JAXB can leave them absent; the int accessors below unbox them.
	 */
	@XmlAttribute private Integer minArea, maxArea;
	@XmlAttribute private String shape, algorithm;
	/**
	 * Only debug gets a default of false; calloutsAlphaNumeric stays null until set.
	 */
	@XmlAttribute private Boolean calloutsAlphaNumeric, debug = false;
	/**
	 * With field access and no name given, each template is written as a child element named
	 * templateMatchingVO.
	 */
	@XmlElement
	List<TemplateMatchingVO> templateMatchingVO = new ArrayList<TemplateMatchingVO>();
	
	/**
	 * Callers must set minArea before reading it, because the stored Integer is unboxed to int;
	 * the same holds for getMaxArea.
	 */
	public int getMinArea() { return minArea; }
	public void setMinArea(int minArea) { this.minArea = minArea; } 
	
	public int getMaxArea() { return maxArea; }
	public void setMaxArea(int maxArea) { this.maxArea = maxArea; }

	public String getShape() { return shape; }
	public void setShape(String shape) { this.shape = shape; }

	public String getAlgorithm() { return algorithm; }
	public void setAlgorithm(String algorithm) { this.algorithm = algorithm; }

	public List<TemplateMatchingVO> getTemplateMatchingVO() {return templateMatchingVO;}
	public void setTemplateMatchingVO(List<TemplateMatchingVO> templateMatchingVO) {this.templateMatchingVO = templateMatchingVO;}

	public Boolean getCalloutsAlphaNumeric() { return calloutsAlphaNumeric; }
	public void setCalloutsAlphaNumeric(Boolean calloutsAlphaNumeric) { this.calloutsAlphaNumeric = calloutsAlphaNumeric; }

	public Boolean getDebug() { return debug; }
	public void setDebug(Boolean debug) { this.debug = debug; }
	
	/**
	 * Asks for blob finding with areas between 100 and 1000; no shape or templates are set.
	 */
	public static GetCalloutItemsRequest getDefaultBlobFinderCalloutItemsRequest(){
		GetCalloutItemsRequest request = new GetCalloutItemsRequest();
		request.setAlgorithm(SupportedAlgorithms.BLOB_FINDER.toString());
		request.setMaxArea(1000);
		request.setMinArea(100);
		request.setCalloutsAlphaNumeric(false);
		return request;
	}

	public static GetCalloutItemsRequest getDefaultContourShapeCalloutItemsRequest(){
		GetCalloutItemsRequest request = new GetCalloutItemsRequest();
		request.setAlgorithm(SupportedAlgorithms.CONTOUR_SHAPE.toString());
		// Assigned directly to the field, which has the same effect as calling setShape.
		request.shape = ContourShapes.CIRCLE.toString();
		request.setMaxArea(1000);
		request.setMinArea(100);
		request.setCalloutsAlphaNumeric(false);
		return request;
	}

	/**
	 * Sets no area bounds, so the area getters must not be called on this request. It loads eleven
	 * template images from the fixed /tmp/ directory. Each one has its own threshold, ranging from
	 * 0.895 to 0.97.
	 */
	public static GetCalloutItemsRequest getDefaultTemplateMatchingCalloutItemsRequest(){
		GetCalloutItemsRequest request = new GetCalloutItemsRequest();
		request.setAlgorithm(SupportedAlgorithms.TEMPLATE_MATCHING.toString());
		request.setCalloutsAlphaNumeric(false);
		String templateDir = "/tmp/";
		ArrayList<TemplateMatchingVO> templates = new ArrayList<>();
		templates.add(new TemplateMatchingVO(0.92f, templateDir+"0.png"));
		templates.add(new TemplateMatchingVO(0.97f, templateDir+"1.png"));
		templates.add(new TemplateMatchingVO(0.97f, templateDir+"1a.png"));
		templates.add(new TemplateMatchingVO(0.92f, templateDir+"2.png"));
		templates.add(new TemplateMatchingVO(0.92f, templateDir+"3.png"));
		templates.add(new TemplateMatchingVO(0.95f, templateDir+"4.png"));
		templates.add(new TemplateMatchingVO(0.92f, templateDir+"5.png"));
		templates.add(new TemplateMatchingVO(0.92f, templateDir+"6.png"));
		templates.add(new TemplateMatchingVO(0.95f, templateDir+"7.png"));
		templates.add(new TemplateMatchingVO(0.895f, templateDir + "8.png"));
		templates.add(new TemplateMatchingVO(0.91f, templateDir+"9.png"));
		request.setTemplateMatchingVO(templates);
		return request;
	}	
}
