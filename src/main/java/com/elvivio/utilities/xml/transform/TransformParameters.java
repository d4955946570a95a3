package com.elvivio.utilities.xml.transform;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 
 * TransformParameters class holds the parameter values required for a transformation operation 
 * for each input xml file or directory. These parameter values are used for setting parameters in 
 * an xsl file. 
 * <br>For instance one of the parameters <code>String outputDirPath</code> is passed to 
 * the xsl file as the <code>inp_output_dir</code> parameter.
 * 
 *
 */
public class TransformParameters implements Serializable, Cloneable{
	
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;
	  
	/**
	 * tenantKey
	 */
	private String tenantKey;

	/**
	 * supplierKey
	 */
	private String supplierKey;
	
	/**
	 * userName
	 */
	private String userName;
	
	/**
	 * outputDirRootPath
	 */
	private String outputDirRootPath;

	/**
	 * outputDirPath
	 */
	private String outputDirPath;

	public TransformParameters() {}
	
	/**
	 * 
	 * @param tenantKey
	 * @param supplierKey
	 * @param userName
	 * @param outputDirRootPath
	 */
	public TransformParameters(String tenantKey, String supplierKey, String userName, String outputDirRootPath) {
		// outputDirPath is left null here; it is filled per input file from outputDirRootPath
		// before a transform runs.
		this.tenantKey = tenantKey;
		this.supplierKey = supplierKey;
		this.userName = userName;
		this.outputDirRootPath = outputDirRootPath;	
	}

	/**
	 * @return the tenantKey
	 */
	public String getTenantKey() {
		return tenantKey;
	}

	/**
	 * @param tenantKey the tenantKey to set
	 */
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	/**
	 * @return the supplierKey
	 */
	public String getSupplierKey() {
		return supplierKey;
	}

	/**
	 * @param supplierKey the supplierKey to set
	 */
	public void setSupplierKey(String supplierKey) {
		this.supplierKey = supplierKey;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the outputDirRootPath
	 */
	public String getOutputDirRootPath() {
		return outputDirRootPath;
	}

	/**
	 * @param outputDirRootPath the outputDirRootPath to set
	 */
	public void setOutputDirRootPath(String outputDirRootPath) {
		this.outputDirRootPath = outputDirRootPath;
	}

	/**
	 * @return the outputDirPath
	 */
	public String getOutputDirPath() {
		return outputDirPath;
	}

	/**
	 * @param outputDirPath the outputDirPath to set
	 */
	public void setOutputDirPath(String outputDirPath) {
		this.outputDirPath = outputDirPath;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Builds the text by reflection, so every field, including userName and both keys, shows
		// up in the output.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public TransformParameters clone() {
		// Copies each String field by reference onto a new instance instead of calling
		// super.clone(); a field added to this class stays null in every clone unless it is also
		// copied here.
		TransformParameters result = new TransformParameters();
		// outputDirPath is copied too, although XslTransformer overwrites it on each clone with a
		// per-file value.
		result.setOutputDirPath(this.getOutputDirPath());
		result.setOutputDirRootPath(this.getOutputDirRootPath());
		result.setSupplierKey(this.getSupplierKey());
		result.setTenantKey(this.getTenantKey());
		result.setUserName(this.getUserName());
		return result;
	}
		
	
}
