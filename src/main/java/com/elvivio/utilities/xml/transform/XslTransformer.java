package com.elvivio.utilities.xml.transform;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Performs xml transformation using the given xsl file and xml file(s).
 *
 */
public class XslTransformer implements TransformCallback {
	
	/**
	 * Log Factory
	 */
	private static final Log LOGGER = LogFactory.getLog(XslTransformer.class);
	
	/**
	 * Transform xsl file.
	 */
	private File xslFile;

	/**
	 * Xml files or directories to be transformed.
	 */
	private List<File> inputFiles = new ArrayList<File>();
	
	/**
	 * The parameter values. 
	 */
	private TransformParameters transformParameters;

	/**
	 * Executor service instance
	 */
	private ExecutorService pool;

	/**
	 * The thread pool size
	 */
	private static int threadPoolSize = 5;

	/**
	 * List of TransformResult instances, filled concurrently by the transform threads
	 */
	private List<TransformResult> transformResults = Collections.synchronizedList(new ArrayList<TransformResult>());

	public XslTransformer(String xslFileAbsolutePath, List<String> inputFilesAbsolutePaths, TransformParameters transformParameters) throws Exception {
		this.transformParameters = transformParameters;
		if (xslFileAbsolutePath.toLowerCase().trim().startsWith("classpath://")) {
			//keep one leading slash so the resource is looked up from the classpath root
			String urlPath = xslFileAbsolutePath.trim().substring("classpath:/".length());
			URL url = this.getClass().getResource(urlPath);
			// If the resource is not found, xslFile stays null and validate() throws a
			// NullPointerException.
			if ( url != null && "file".equals(url.getProtocol())){
				this.xslFile = new File(url.toURI());				
			} else if ( url != null){
				// a stylesheet inside a jar has no file of its own: work on a copy
				this.xslFile = File.createTempFile("transform", ".xsl");
				this.xslFile.deleteOnExit();
				FileUtils.copyURLToFile(url, this.xslFile);
			}
		} else {
			this.xslFile = new File(xslFileAbsolutePath);
		}
		for (String inputFileAbsPath : inputFilesAbsolutePaths) {
			this.inputFiles.add(new File(inputFileAbsPath));
		}
		validate();
	}
	
	
	/**
	 * Performs the transform operation. inputFiles may include xml files and / or
	 * directories containing xml files.
	 * @return List of TransformResult instances containing the operation results of each input xml file.
	 */
	
	public List<TransformResult> doTransform() {
		// Each instance has its own pool, so two instances can run doTransform at the same time.
		pool = Executors.newFixedThreadPool(threadPoolSize);
		for(File inputFileOrDir : inputFiles) {
			if (inputFileOrDir.isFile()) {
				processInputFile(inputFileOrDir);
			} else if (inputFileOrDir.isDirectory()) {
				// Only the top level of each directory is scanned; listFiles returns null if the
				// directory cannot be read.
				for (File inputFile : inputFileOrDir.listFiles(TransformerUtil.getXmlFilenameFilter())) {
					processInputFile(inputFile);
				}
			}
		}
		try {
			pool.shutdown();
		    // This blocks until every queued transform has finished, so all results are collected
		    // before the list is returned; an interrupt ends the wait early and stays set.
		    pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			LOGGER.error(e.getMessage(), e);
			Thread.currentThread().interrupt();
		}
		return transformResults;
	}
	
	/**
	 * Creates XslTransformThread instance for each valid file which is or included 
	 * in a given input directory, and schedules the transform for execution. 
	 * @param inputFile
	 */
	private void processInputFile(File inputFile) {
		TransformParameters localTransformParams = this.transformParameters.clone();
		// The root path is concatenated with no separator, so it must end with one: "/out/" plus
		// "a.xml" gives "/out/a/".
		localTransformParams.setOutputDirPath(transformParameters.getOutputDirRootPath() + FilenameUtils.getBaseName(inputFile.getName()) + File.separator);
		try {
			XslTransformThread helperThread = new XslTransformThread(xslFile, inputFile, localTransformParams, this);
			pool.execute(helperThread);
		} catch (Exception e) {
			// A failed constructor is recorded as a failed result, so it still appears in the
			// returned list.
			processException(e, localTransformParams);
		}	
	}
	
	/**
	 * Validate the fields in this instance. Throws Exception if any one of the fields is invalid.
	 * @throws Exception
	 */
	private void validate() throws Exception {
		if (!xslFile.exists()) {
			throw new Exception("Invalid xsl file: "+xslFile.getAbsolutePath());
		}
		if (StringUtils.isBlank(this.transformParameters.getOutputDirRootPath())) {
			throw new Exception("Invalid output root path: "+this.transformParameters.getOutputDirRootPath());
		}
		if (StringUtils.isBlank(this.transformParameters.getTenantKey())) {
			throw new Exception("Null or empty tenantKey found.");
		}
		if (StringUtils.isBlank(this.transformParameters.getSupplierKey())) {
			throw new Exception("Null or empty supplierKey found.");
		}
		if (StringUtils.isBlank(this.transformParameters.getUserName())) {
			throw new Exception("Null or empty userName found.");
		}		
		for (File inputFileOrDir : this.inputFiles) {
			if (!inputFileOrDir.exists()) {
				throw new Exception("Invalid input file or dir: "+inputFileOrDir.getAbsolutePath());
			}
		}		
	}
	
	private void processException(Exception e, TransformParameters tp) {
		LOGGER.error(e);
		TransformResult result = new TransformResult();
		result.setTransformParameters(tp);
		result.setSuccess(false);
		result.getMessages().add(e.getMessage());
		// The list is synchronized because pool threads add to it at the same time as the calling
		// thread.
		transformResults.add(result);			
	}
	
	/* (non-Javadoc)
	 * @see com.elvivio.utilities.xml.transform.TransformCallback#processResult(com.elvivio.utilities.xml.transform.TransformResult)
	 */
	@Override
	public void processResult(TransformResult result) {
		transformResults.add(result);
	}
	
}
