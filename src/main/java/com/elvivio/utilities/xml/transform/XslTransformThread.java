package com.elvivio.utilities.xml.transform;

import com.elvivio.utilities.ElvivioUtilities;

import java.io.File;
import java.io.FileNotFoundException;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * XslTransformThread class implements Runnable interface. In {@link Runnable} interface run method, transform is performed with 
 * a {@link Transformer} instance using the input parameters like 
 * the <code>File xslFile</code>, <code>File inputXmlFile</code>,
 * and the {@link TransformParameters} object which provides <code>String tenantKey</code>, 
 * <code>String supplierKey</code>, <code>String userName</code> and <code>String outputDirPath</code> values.
 *
 */
public class XslTransformThread implements Runnable {
	
	/**
	 * Log Factory
	 */
	private static final Log LOGGER = LogFactory.getLog(XslTransformThread.class);

	/**
	 * TransformerFactory instance
	 */
	private static TransformerFactory transformerFactory = null;
	
	static {
		//initialize transformer factory
		System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
		// Because of the system property set just above, this factory is Saxon, and the property
		// stays set for the rest of the JVM.
		transformerFactory = TransformerFactory.newInstance();			
	}
	
	/**
	 * Transformer instance
	 */
	private Transformer transformer = null;
	
	/**
	 * xsl file
	 */
	private File xslFile = null;
	
	/**
	 * xsl file source
	 */
	private Source xslSource = null;	
	
	/**
	 * XML file to be transformed
	 */
	private File inputXmlFile = null;
	
	/**
	 * inputXmlFile source
	 */
	private Source inputXmlSource = null;
	
	/**
	 * Result after the transformation is complete
	 */
	private Result outputResult = null;
	
	/**
	 * TransformParameters instance holding the transformation parameters
	 */
	private TransformParameters transformParameters = null;
	
	/**
	 * Callback
	 */
	private TransformCallback callback = null;
	
	/**
	 * Constructor
	 * @param xslFile
	 * @param inputXmlFile
	 * @param transformParameters
	 * @param callback
	 * @throws Exception 
	 */
	public XslTransformThread(File xslFile, File inputXmlFile, TransformParameters transformParameters, TransformCallback callback) throws Exception {
		this.xslFile = xslFile;
		this.inputXmlFile = inputXmlFile;
		this.transformParameters = transformParameters;
		this.callback = callback;
		// Order matters: initTransformer compiles xslSource, which initSources fills; it throws
		// FileNotFoundException when either file is missing.
		initSources();
		initTransformer();
		initResult();
	}
	
	/**
	 * Initialize the transformer
	 * @throws FileNotFoundException
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerConfigurationException
	 */
	private void initTransformer() throws TransformerConfigurationException, TransformerFactoryConfigurationError, FileNotFoundException {
		if (null != xslSource) {
			//create transformer instance to be used for xsl transformation
			this.transformer = transformerFactory.newTransformer(xslSource);
			//set the transformer parameters
			if (null != transformParameters) { 
				// Blank values are not set, so the stylesheet keeps its own defaults for those
				// parameters.
				if (StringUtils.isNotBlank(transformParameters.getTenantKey())) {
					transformer.setParameter(TransformConstants.TENANT_KEY_PARAM, transformParameters.getTenantKey());
				}
				if (StringUtils.isNotBlank(transformParameters.getSupplierKey())) {
					transformer.setParameter(TransformConstants.SUPPLIER_KEY_PARAM, transformParameters.getSupplierKey());
				}
				if (StringUtils.isNotBlank(transformParameters.getUserName())) {
					transformer.setParameter(TransformConstants.USERNAME_PARAM, transformParameters.getUserName());
				}	
				if (StringUtils.isNotBlank(transformParameters.getOutputDirPath())) {
					String val = transformParameters.getOutputDirPath();
					// On Windows a plain path such as C:\out\a\ becomes file:/C:\out\a\ so the
					// stylesheet gets a URI; a value that already starts with file:/ is passed
					// through unchanged.
					if (ElvivioUtilities.isWindowsOS()) {
						if (!val.startsWith(TransformConstants.FILE_URI_PREFIX))
						val = TransformConstants.FILE_URI_PREFIX+val;
					}
					transformer.setParameter(TransformConstants.OUTPUTDIR_PARAM, val);
				}	
			}
		}
	}
	
	/**
	 * Initialize the sources
	 * @throws FileNotFoundException
	 */
	private void initSources() throws FileNotFoundException  {
		if (null != xslFile && xslFile.exists() && null != inputXmlFile && inputXmlFile.exists()) {
			xslSource = new StreamSource(xslFile);
			inputXmlSource = new StreamSource(inputXmlFile);
		} else {
			throw new FileNotFoundException("Xsl or xml file not found: " + xslFile + ", " + inputXmlFile);
		}
	}
	
	/**
	 * Initialize the Result instance
	 */
	private void initResult() {
		// The empty StreamResult has no stream or system id, so output is expected only from what
		// the stylesheet writes itself, such as to inp_output_dir.
		outputResult = new StreamResult();
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		TransformResult result = new TransformResult();
		result.setTransformParameters(transformParameters);
		try {
			transformer.transform(inputXmlSource, outputResult);
			result.setSuccess(true);
		} catch (TransformerException e) {
			LOGGER.error(e);
			result.setSuccess(false);
			result.getMessages().add(e.getMessage());
		} finally {
			// The callback runs in finally, so every transformer that was built reports exactly
			// one result, whether it succeeded or not.
			if (null != callback) {
				callback.processResult(result);
			}
		}
	}
}
