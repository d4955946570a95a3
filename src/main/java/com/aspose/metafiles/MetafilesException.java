package com.aspose.metafiles;

/** Raised when a metafile cannot be read or played. */
public class MetafilesException extends Exception {
	public MetafilesException(String message) { super(message); }
	/**
	 * Keeps the read or playback failure as the cause.
	 */
	public MetafilesException(String message, Throwable cause) { super(message, cause); }
}
