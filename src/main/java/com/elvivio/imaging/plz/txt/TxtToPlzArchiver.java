/*
 * Archives a directory of text files. doArchiving checks the input and image directories and
 * decides whether a convert executable can be used. It then queues one TxtToPlzArchiverThread per
 * text file on a fixed thread pool, waits for all of them to finish, and can then delete the temp
 * directory. Each task is given this object as its callback, so processSuccess and processError
 * append to shared lists. Callers read those lists through the getters once doArchiving has
 * returned.
 */
package com.elvivio.imaging.plz.txt;

import com.elvivio.imaging.plz.PlzArchiver;
import com.elvivio.imaging.plz.PlzArchiverRequest;
import com.elvivio.imaging.plz.PlzArchiverResponseFile;
import com.elvivio.utilities.ElvivioUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PlzArchiver implementation for text input files. Each text file of the input directory is
 * archived by its own TxtToPlzArchiverThread in a fixed thread pool.
 */
public class TxtToPlzArchiver implements PlzArchiver {

	private static final Log LOGGER = LogFactory.getLog(TxtToPlzArchiver.class);

	/**
	 * These lists are synchronized because worker threads call processSuccess and processError at
	 * the same time. They are never cleared, so results from repeated runs on the same instance
	 * pile up.
	 */
	private List<PlzArchiverResponseFile> responses = Collections.synchronizedList(new ArrayList<>());
	private List<String> successFilePaths = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Each instance has its own pool, which a new run on it replaces.
	 */
	private ExecutorService pool;
	/**
	 * Static, and set once when the class loads. On a machine with 8 processors, at most 8 files
	 * are archived at once.
	 */
	private static int threadPoolSize = Runtime.getRuntime().availableProcessors();

    /**
     * Extensions are compared in lower case. For example, "Scan.JPG" gives "jpg" and is skipped,
     * while a name with no extension gives "" and is kept.
     */
    private Set<String> imageFileExtensions = new HashSet<>(Arrays.asList(new String[] {"svg", "png", "gif", "jpg", "jpeg", "tiff", "pdf"}));

	@Override
	public void doArchiving(PlzArchiverRequest req, Boolean doCleanupTmpWorkDir) throws Exception {
		
		// A new pool is needed for each run, because the pool of the previous run was shut down at
		// its end.
		pool = Executors.newFixedThreadPool(threadPoolSize);
		// validate the request
		File inputTxtFilesDir = new File(req.getTxtInputFilesDirAbsolutePath());
		if (!inputTxtFilesDir.canRead()) {
			throw new FileNotFoundException("Can not read input directory: " + inputTxtFilesDir.getAbsolutePath());
		}
        File inputImgFilesDir = new File(req.getImagesDirAbsolutePath());
        if (!inputImgFilesDir.canRead()) {
            throw new FileNotFoundException("Can not read input directory: " + inputImgFilesDir.getAbsolutePath());
        }
		File outputDir = new File(req.getOutputDirAbsolutePath());
		File tmpDir = new File(req.getTempDirAbsolutePath());

        // check to see if an executable convert is provided, otherwise no convert path is passed on to the threads

        String convertPath = req.getConvertExePath();
        boolean haveConvert = false;
        // A null, empty or whitespace-only path all count as no convert path.
        if (StringUtils.isNotBlank(convertPath)) {
            File convertExe = new File(convertPath);
            if (!convertExe.canExecute()) {
                LOGGER.warn("Could not find an executable convert at:" + convertPath);
            }
            else {
                LOGGER.info("Found an executable convert at :" + convertPath);
                haveConvert = true;
            }
        }
        else {
            LOGGER.info("No path given for convert executable");
        }

		// do the work
		FilenameFilter filter = new FilenameFilter() {
		    @Override
		    public boolean accept(File dir, String name) {
		    	// skip image files and files whose name begins with '.'
		    	return !imageFileExtensions.contains(FilenameUtils.getExtension(name).toLowerCase()) && !name.startsWith(".");
		    }
		};
		for (File file : inputTxtFilesDir.listFiles(filter)) {
			TxtToPlzArchiverThread thread = new TxtToPlzArchiverThread(file,
					outputDir,
					inputImgFilesDir,
					tmpDir,
					req.getPerformAutoHotpointing(),
					this,
					req.getCalloutItemsRequest(),
					req.getTxtInputFileConfiguration(),
					req.getTenantKey(),
					req.getSupplierKey(),
                    req.getLocale(),
                    haveConvert ? convertPath : null
			);
			// If execute throws, for example because the task is rejected, the failure is recorded
			// for that file and the loop goes on with the next one.
			try {
				pool.execute(thread);
			}
			catch (Exception e) {
				processError(file.getAbsolutePath(), e);
			}
		}
		try {
			// shutdown lets queued tasks run but accepts no new ones. Waiting Long.MAX_VALUE
			// minutes blocks until every task is done, so the result lists are complete once this
			// method returns.
			pool.shutdown();
			pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MINUTES);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
			// Interrupted while tasks still run: no cleanup under them, the caller sees the interrupt
			Thread.currentThread().interrupt();
			throw e;
		}
	
		// This runs only after every task has finished, so no worker is still writing to the temp
		// directory. A failed delete is printed and not thrown.
		if (doCleanupTmpWorkDir) {
			try {
				FileUtils.deleteDirectory(tmpDir);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public List<PlzArchiverResponseFile> getErrorResponses() {
		return responses;
	}

	@Override
	public void processSuccess(String sourceFileAbsPath) {
		successFilePaths.add(sourceFileAbsPath);
	}

	@Override
	public List<String> getSuccessfullyProcessedFilePaths() {
		return successFilePaths;
	}

	@Override
	public void processError(String sourceFileAbsPath, Exception e) {
		// Builds the text with ElvivioUtilities.findMessage, with "Unknown error." as the default,
		// and stores it with the file path as one failure entry.
		String msg = ElvivioUtilities.findMessage(e, "Unknown error.");
		responses.add(new PlzArchiverResponseFile(sourceFileAbsPath, msg));
	}
}
