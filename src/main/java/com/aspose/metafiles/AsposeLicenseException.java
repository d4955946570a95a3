package com.aspose.metafiles;

/** Raised by {@link License#setLicense} when a licence is rejected. */
public class AsposeLicenseException extends Exception {
	public AsposeLicenseException(String message) { super(message); }
	/**
	 * Keeps the underlying failure as the cause of the rejection.
	 */
	public AsposeLicenseException(String message, Throwable cause) { super(message, cause); }
}
