package com.elvivio.utilities.xml.transform;

/**
 * Constants for use with Transformer.
 */
public class TransformConstants {
	
	/**
	 * XML
	 */
	public static final String XML = "xml";
	
	/**
	 * Tenant key param
	 */
	public static final String TENANT_KEY_PARAM = "inp_tenant_key";
	
	/**
	 * Supplier key param
	 */
	public static final String SUPPLIER_KEY_PARAM = "inp_supplier_key";

	/**
	 * User name param
	 */
	public static final String USERNAME_PARAM = "inp_user_name";

	/**
	 * Output directory param
	 */
	public static final String OUTPUTDIR_PARAM = "inp_output_dir";

	/**
	 * File URI Prefix
	 */
	public static final String FILE_URI_PREFIX = "file:/";

}
