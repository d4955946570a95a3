/*
 * Produces a one-way SHA digest of a string's UTF-8 bytes, encoded by the package's Base64 class
 * with URL_SAFE and with '=' padding removed, and makes 8-character random alphanumeric passwords.
 * generateAndEncryptPassword returns only the digest, so the caller never gets the generated plain
 * password.
 */
package com.elvivio.utilities;

import java.security.MessageDigest;

import org.apache.commons.lang.RandomStringUtils;

public class EncryptionUtils {

	private static final int GENERATED_PASSWORD_LENGTH = 8;

	private EncryptionUtils() {
	}
	
	public static String encrypt(String valueToEncrypt) {
        
    	try {
    		MessageDigest messageDigest = MessageDigest.getInstance("SHA");
    		messageDigest.update(valueToEncrypt.getBytes("UTF-8"));
    		byte[] rawBytes = messageDigest.digest();
    		return Base64.encodeBytes(rawBytes, Base64.URL_SAFE).replaceAll("=", ""); // remove padding chars
    	} catch(Exception e) {
    		throw new RuntimeException(e);
    	}
	}
	
	public static String generatePassword() {	
		return RandomStringUtils.randomAlphanumeric(GENERATED_PASSWORD_LENGTH);
	}
	
	public static String generateAndEncryptPassword() {
		return EncryptionUtils.encrypt(generatePassword());
	}
}
