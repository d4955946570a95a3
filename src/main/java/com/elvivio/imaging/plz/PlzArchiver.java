package com.elvivio.imaging.plz;

import java.util.List;

public interface PlzArchiver extends PlzArchiverCallback {

    List<PlzArchiverResponseFile> getErrorResponses();

    /**
     * Returns the list of file paths of files that have been successfully processed
     */
    List<String> getSuccessfullyProcessedFilePaths();

    /**
     * Archives every input file of the request; when doCleanupTmpWorkDir is true the temp
     * directory is deleted once all work has finished.
     */
    void doArchiving(PlzArchiverRequest req, Boolean doCleanupTmpWorkDir) throws Exception;
}
