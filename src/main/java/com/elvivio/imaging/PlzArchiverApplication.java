/*
 * Runs the archiver from the command line, driven by an XML request file whose path is the single
 * argument. JAXB unmarshals that file into a PlzArchiverRequest. The text archiver is used when
 * the request has a text input configuration, and the XML archiver otherwise. After archiving, the
 * failures are marshalled into a response XML file in the request's temp directory, and its path
 * is printed to standard output. Successful and failed input files are then optionally moved to
 * directories named in the request. The static fields carry state between steps, so validate must
 * run before parseRequestParamsFile, and both must run before archiving.
 */
package com.elvivio.imaging;

import com.elvivio.imaging.plz.PlzArchiver;
import com.elvivio.imaging.plz.PlzArchiverRequest;
import com.elvivio.imaging.plz.PlzArchiverResponse;
import com.elvivio.imaging.plz.PlzArchiverResponseFile;
import com.elvivio.imaging.plz.txt.TxtToPlzArchiver;
import com.elvivio.imaging.plz.xml.XmlToPlzArchiver;

import java.io.File;

import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class PlzArchiverApplication {

	/**
	 * Set by validate from the single argument and read by parseRequestParamsFile.
	 */
	private static File requestParamsFile;
	/**
	 * Stays null until parseRequestParamsFile succeeds; main reads it only after that call.
	 */
	private static PlzArchiverRequest requestParams;
	
	/**
	 * @param args - location of xml file containing the request data matching that of 
	 * {@link PlzArchiverRequest} 
	 */
	public static void main(String[] args) {

		// Both helpers end the process with status 1 on bad input, so past this point the file
		// exists and requestParams is set.
		validate(args);
		parseRequestParamsFile();
		
		try {
            PlzArchiver helper = (requestParams.getTxtInputFileConfiguration() != null ? new TxtToPlzArchiver() : new XmlToPlzArchiver());
            helper.doArchiving(
            		requestParams, 
            		false);
            PlzArchiverResponse response = new PlzArchiverResponse();
            // Only failures are recorded in the response; successful paths are used just for
            // moving.
            for (PlzArchiverResponseFile responseFile : helper.getErrorResponses()){
            	response.getFilesThatFailed().add(responseFile);
            }
	        File responseFile = new File(requestParams.getTempDirAbsolutePath(),"PlzArhiverResponse.xml");
	        // Creates the temp directory if it is missing, so the marshaller can create the
	        // response file there.
	        responseFile.getParentFile().mkdirs();
	        javax.xml.bind.JAXBContext jaxbContext = javax.xml.bind.JAXBContext.newInstance(PlzArchiverResponse.class);
	        javax.xml.bind.Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
	        jaxbMarshaller.marshal(response, responseFile);
	        System.out.println(responseFile.getAbsolutePath());
	        // Moves happen only after the response file is written. A move error, such as a file
	        // of the same name already in the destination, reaches the catch and exits with status
	        // 1 while the response stays on disk.
	        if (StringUtils.isNotBlank(requestParams.getMoveToOnSuccess())){
	        	File destDir = new File(requestParams.getMoveToOnSuccess());
	        	for (String path : helper.getSuccessfullyProcessedFilePaths()){
		            FileUtils.moveFileToDirectory(new File(path), destDir, true);	        		
	        	}
	        }
	        if (StringUtils.isNotBlank(requestParams.getMoveToOnFailure())){
	        	File destDir = new File(requestParams.getMoveToOnFailure());
	        	// Failed files are located by each error response's input path, not by a separate
	        	// list.
	        	for (PlzArchiverResponseFile respFile : helper.getErrorResponses()){
	        		FileUtils.moveFileToDirectory(new File(respFile.getInputFileAbsPath()), destDir, true);
	        	}
	        }
	
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}		
		
	}


	/**
	 * Anything other than exactly one argument prints usage and exits with status 1; a path that
	 * does not exist exits with status 1 too.
	 */
	private static void validate(String[] args) {
		if (args.length != 1){
			usage();
			System.exit(1);
		}
		requestParamsFile = new File(args[0]);
		if (!requestParamsFile.exists()){
			paramsFileNotFound(args[0]);
			System.exit(1);
		}
	}

	/**
	 * Only JAXBException is caught and turned into exit status 1; other runtime exceptions
	 * propagate out of main.
	 */
	private static void parseRequestParamsFile() {
		try {
			javax.xml.bind.JAXBContext jaxbContext = javax.xml.bind.JAXBContext.newInstance(PlzArchiverRequest.class);
			javax.xml.bind.Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			requestParams = (PlzArchiverRequest) jaxbUnmarshaller.unmarshal(requestParamsFile);
		} catch (JAXBException jaxbe) {
			System.err.println("Caught a JAXBException while unmarshalling the requestParams xml file: " + jaxbe.getMessage());
			jaxbe.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Prints the banner to standard output and then ends the process with status 1 itself.
	 */
	private static void usage(){
		System.out.println("###############################################################################################");
		System.out.println("# PlzArchiverApplication usage:                                                               #");
		System.out.println("#  Prerequisite: write a file containing the xml for the PlzArhiverRequest data.              #");
		System.out.println("#  See com.elvivio.imaging.plz.PlzArchiverRequest.java                                        #");
		System.out.println("#  Pass the absolute path and file name as the only application argument:                     #");
		System.out.println("#                                                                                             #");
		System.out.println("#  java -cp ElvivioImaging.jar com.elvivio.imaging.PlzArchiverApplication <args>              #");
		System.out.println("#                                                                                             #");
		System.out.println("#  Where <args> is the absolute path to the xml file containing the request data. such as,    #");
		System.out.println("#    /tmp/myFile.xml                                                                          #");
		System.out.println("#                                                                                             #");
		System.out.println("###############################################################################################");
		System.exit(1);
	}
	
	/**
	 * Reports to standard error and exits with status 1.
	 */
	private static void paramsFileNotFound(String paramsFileAbsPath){
		System.err.println("Request parameters file not found: " + paramsFileAbsPath);
		System.exit(1);
	}
	
}
