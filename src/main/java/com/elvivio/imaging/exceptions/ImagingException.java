/*
 * Checked exception for imaging failures, carrying a message and, optionally, the exception that
 * caused it.
 */
package com.elvivio.imaging.exceptions;

public class ImagingException extends Exception {
    private static final long serialVersionUID = 1L;

    public ImagingException(String msg) {
        super(msg);
    }

    public ImagingException(String msg, Exception cause) {
        super(msg, cause);
    }
}
