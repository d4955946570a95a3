/*
 * Command-line tool that runs an XSL transform described by a request XML file and writes a
 * response XML. main checks the single argument, unmarshals the request into static state and runs
 * the transformer. It then reads every XML output of each successful result on a five-thread pool,
 * handing each reader the same response object, while failed results mark the response
 * unsuccessful and add their messages. Once the pool has drained, the response is marshalled to
 * TransformResponse.xml under the output root, and that file's absolute path is printed to
 * standard output. Any error ends the process with exit status 1.
 */
package com.elvivio.utilities.apps.transform;

import com.elvivio.utilities.xml.transform.TransformResult;
import com.elvivio.utilities.xml.transform.TransformResultFileReader;
import com.elvivio.utilities.xml.transform.TransformerUtil;
import com.elvivio.utilities.xml.transform.XslTransformer;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class XslTransformerApp {

	/**
	 * Set by validate and read by parseRequestParamsFile, so validate must run first.
	 */
	private static File requestParamsFile;
	
	/**
	 * Set by parseRequestParamsFile; main reads it only after that call.
	 */
	private static XslTransformRequest requestParams;
	
	/**
	 * A single response is shared by all file-reader tasks and by the failure handling in main.
	 */
	private static XslTransformResponse response;

	private static ExecutorService pool;
	private static int threadPoolSize = 5;
	
	public static void main( String[] args ) {

		validate( args );
	
		parseRequestParamsFile();
		
		try {
			
			XslTransformer transformer = new XslTransformer(requestParams.getXslFileAbsolutePath(), requestParams.getInputFilesAbsolutePaths(), requestParams.toTransformParameters());
			List<TransformResult> results = transformer.doTransform();
			
			// The pool and the response must exist before the loop, because tasks are queued while
			// the results are still being walked.
			pool = Executors.newFixedThreadPool(threadPoolSize);
			response = new XslTransformResponse();

			for( TransformResult result : results ) {
				if( result.getSuccess() ) {
					File outputDir = new File(result.getTransformParameters().getOutputDirPath());
					// Each successful result's own output directory is listed through the XML
					// filename filter. If that directory is missing, listFiles returns null and
					// the outer catch ends the run with status 1.
					for(File outputFile : outputDir.listFiles( TransformerUtil.getXmlFilenameFilter() ) ) {
						TransformResultFileReader fileReader = new TransformResultFileReader(outputFile, response );
						pool.execute(fileReader);
					}
				} else {
					// This is reached only for a failed result, so it sets success to false.
					response.setSuccess(result.getSuccess());
					response.getMessage().addAll( result.getMessages() );
				}		
			}

			try {
				// shutdown must come first, because awaitTermination returns early only after a
				// shutdown; without it, the wait would last the full timeout. With the effectively
				// unbounded timeout, the main thread blocks until every reader task finishes.
				pool.shutdown();
				pool.awaitTermination( Long.MAX_VALUE, TimeUnit.MINUTES );
			} catch ( InterruptedException e ) {
				response.setSuccess( false );
				response.getMessage().add( e.getMessage() );
			}

			String outputDirString = requestParams.getOutputDirRootPath();
			
			File outputDir = new File( outputDirString );
			if( ! outputDir.exists() ) {
				outputDir.mkdirs();
			}
			
			// A response left from an earlier run is deleted before marshalling writes the new
			// one.
			File responseFile = new File( outputDir, "TransformResponse.xml" );
			if( responseFile.exists() ) {
				responseFile.delete();
			}

			JAXBContext jaxbContext = JAXBContext.newInstance( XslTransformResponse.class );
		    Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		    jaxbMarshaller.marshal( response, responseFile );

		    System.out.println(responseFile.getAbsolutePath());

		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}

	}
	
	/**
	 * A JAXB failure prints the message and stack trace and exits with status 1, so on a normal
	 * return requestParams is set.
	 */
	private static void parseRequestParamsFile() {

		try {

		    JAXBContext jaxbContext = JAXBContext.newInstance( XslTransformRequest.class );
		    Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

		    requestParams = (XslTransformRequest) jaxbUnmarshaller.unmarshal( requestParamsFile );

		} catch ( JAXBException jaxbe ) {
		    System.err.println("Caught a JAXBException while unmarshalling the requestParams xml file: " + jaxbe.getMessage());
		    jaxbe.printStackTrace();
			System.exit(1);
		}
	    
	}
	
	/**
	 * Requires exactly one argument naming an existing file; otherwise a message is printed and
	 * the process exits with status 1.
	 */
	private static void validate( String[] args ) {
		
		if( args.length != 1 ) {
			usage();
			System.exit(1);
		}
		
		requestParamsFile = new File( args[0] );
		if( ! requestParamsFile.exists() ) {
			paramsFileNotFound( args[0] );
			System.exit(1);
		}

	}
	
	/**
	 * Prints the help text to standard output and exits with status 1 itself.
	 */
	private static void usage() {
		System.out.println("###############################################################################################");
		System.out.println("# XslTransformerApp usage:                                                                    #");
		System.out.println("#  Prerequisite: write a file containing the xml for the XslTransformRequest data.            #");
		System.out.println("#  See com.elvivio.utilities.apps.transform.XslTransformRequest.java                          #");
		System.out.println("#  Pass the absolute path and file name as the only application argument:                     #");
		System.out.println("#                                                                                             #");
		System.out.println("#  java -cp ElvivioImaging.jar com.elvivio.utilities.apps.transform.XslTransformerApp <args>  #");
		System.out.println("# Or:                                                                                         #");
		System.out.println("#  java -cp ElvivioUtilities.jar com.elvivio.utilities.apps.transform.XslTransformerApp <args>#");
		System.out.println("#                                                                                             #");
		System.out.println("#  Where <args> is the absolute path to the xml file containing the request data. such as,    #");
		System.out.println("#    /tmp/myFile.xml                                                                          #");
		System.out.println("#                                                                                             #");
		System.out.println("###############################################################################################");
		System.exit(1);
	}
	
	private static void paramsFileNotFound( String paramsFileAbsPath ) {
		System.err.println("Request parameters file not found: " + paramsFileAbsPath);
		System.exit(1);
	}
	
}
