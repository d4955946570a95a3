/*
 * Encrypts one file with a public key through PGPFileProcessor and reports the outcome as a
 * Boolean instead of throwing.
 */
package com.elvivio.utilities;

import com.elvivio.utilities.pgp.PGPFileProcessor;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileEncrypter {
	
	private static final Log LOGGER = LogFactory.getLog(FileEncrypter.class);
	
	public Boolean encryptFile(String publicKey, String inputFileAbsolutePath, String outputFileAbsolutePath, Boolean deleteInputFile) {
		
		try{
			PGPFileProcessor p = new PGPFileProcessor();
			p.setInputFileName(inputFileAbsolutePath);
			p.setOutputFileName(outputFileAbsolutePath);
			// A false result is turned into an exception so that every failure takes the same
			// log-and-return-false path; the input file is deleted only after success.
			boolean result = p.encryptUsingString(publicKey);
			if(! result){
				throw new Exception("Unable to encrypt file: " + inputFileAbsolutePath);
			}else if (deleteInputFile) {
				File inputFile = new File(inputFileAbsolutePath);
				inputFile.delete();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			return false;
		}		
		return true;
	}

}
