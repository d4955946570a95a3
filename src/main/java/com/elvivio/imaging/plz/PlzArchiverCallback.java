package com.elvivio.imaging.plz;

/**
 * Receives the per-file outcome of archiving, so each source file ends up in either the success or
 * the error list.
 */
public interface PlzArchiverCallback {

    /**
     * Stores a reference to the file when success is reported.
     */
    void processSuccess(String sourceFileAbsPath);
    
    /**
     * Stores a response and reference to the file when failure is reported.
     */
    void processError(String sourceFileAbsPath, Exception e);
}
