/*
 * JAXB-bound request read by the transform app: identity keys, user name, output root, the XSL
 * path and the input file paths. Scalar values map to XML attributes on the root element, while
 * each input path is a repeated child element. toTransformParameters passes on only the identity
 * fields and the output root; the app reads the XSL and input paths through their own getters.
 */
package com.elvivio.utilities.apps.transform;

import com.elvivio.utilities.xml.transform.TransformParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class XslTransformRequest implements Serializable {

	private static final long serialVersionUID = 1l;
	
	@XmlAttribute
	private String tenantKey;
	@XmlAttribute
	private String supplierKey;
	@XmlAttribute
	private String userName;
	
	@XmlAttribute
	private String outputDirRootPath;

	@XmlAttribute
	private String xslFileAbsolutePath;

	/**
	 * Starts as an empty list, so an XML file with no input paths leaves an empty list rather than
	 * null. The setter can replace it with any list, including null.
	 */
	@XmlElement
	private List<String> inputFilesAbsolutePaths = new ArrayList<String>();

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey( String tenantKey ) {
		this.tenantKey = tenantKey;
	}

	public String getSupplierKey() {
		return supplierKey;
	}

	public void setSupplierKey( String supplierKey ) {
		this.supplierKey = supplierKey;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName( String userName ) {
		this.userName = userName;
	}

	public String getOutputDirRootPath() {
		return outputDirRootPath;
	}

	public void setOutputDirRootPath( String outputDirRootPath ) {
		this.outputDirRootPath = outputDirRootPath;
	}

	public String getXslFileAbsolutePath() {
		return xslFileAbsolutePath;
	}

	public void setXslFileAbsolutePath( String xslFileAbsolutePath ) {
		this.xslFileAbsolutePath = xslFileAbsolutePath;
	}

	public List<String> getInputFilesAbsolutePaths() {
		return inputFilesAbsolutePaths;
	}

	public void setInputFilesAbsolutePaths( List<String> inputFilesAbsolutePaths ) {
		this.inputFilesAbsolutePaths = inputFilesAbsolutePaths;
	}
	
	/**
	 * Builds a new parameters object on each call, with arguments in the order tenant key,
	 * supplier key, user name, output root.
	 */
	public TransformParameters toTransformParameters() {
		return new TransformParameters( this.getTenantKey(), this.getSupplierKey(), this.getUserName(), this.getOutputDirRootPath());
	}
	
}
