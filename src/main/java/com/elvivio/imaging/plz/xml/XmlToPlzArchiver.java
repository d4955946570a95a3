package com.elvivio.imaging.plz.xml;

import com.elvivio.imaging.plz.PlzArchiver;
import com.elvivio.imaging.plz.PlzArchiverRequest;
import com.elvivio.imaging.plz.PlzArchiverResponseFile;
import com.elvivio.utilities.ElvivioUtilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

/**
 * Collects per-file results from a fixed thread pool; each parts list XML file becomes one
 * XmlToPlzArchiverThread task.
 */
public class XmlToPlzArchiver implements PlzArchiver {

	// Filled from the worker threads through the callback methods
	private List<PlzArchiverResponseFile> responses = Collections.synchronizedList(new ArrayList<PlzArchiverResponseFile>());
	private List<String> successFilePaths = Collections.synchronizedList(new ArrayList<String>());
	
	private ExecutorService pool;
	private static int threadPoolSize = Runtime.getRuntime().availableProcessors(); // # of cpu's

	public void doArchiving(final PlzArchiverRequest request, final Boolean doCleanupTempWorkDir) throws Exception {
		// A new pool is created per call and kept by this instance, so calls on other instances
		// keep their own.
		pool = Executors.newFixedThreadPool(threadPoolSize); 
		
		for (String partsListXmlFileAbsPath : request.getPartsListXmlFileAbsolutePath()) {
			try {
				XmlToPlzArchiverThread helperThread = new XmlToPlzArchiverThread(partsListXmlFileAbsPath, 
						request.getOutputDirAbsolutePath(), request.getImagesDirAbsolutePath(), request.getTempDirAbsolutePath(), 
						request.getPerformAutoHotpointing(), this, request.getCalloutItemsRequest());
				pool.execute(helperThread);
			} catch (Exception e) {
				// A constructor failure (missing XML file or images dir) is recorded as an error
				// response and that file is skipped; the remaining files still run.
				processError(partsListXmlFileAbsPath, e);
			}
		}
		
		try {
			pool.shutdown();
			// Waits for every task to finish so the response lists are complete and the temp dir
			// is not deleted under a running task.
			pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			// Interrupted while tasks still run: no cleanup under them, the caller sees the interrupt
			Thread.currentThread().interrupt();
			throw e;
		}
	
		// Handle temp dir cleanup if requested
		if (doCleanupTempWorkDir) {
			try {
				File tmpWorkDir = new File(request.getTempDirAbsolutePath());
				// Deletes the whole shared temp dir, including every per-file work dir.
				FileUtils.deleteDirectory(tmpWorkDir);
			} catch (IOException e) {
				// TODO Log this
			}
		}
	}
	
	@Override
	public List<PlzArchiverResponseFile> getErrorResponses() {
		// The error list is empty when every file succeeded.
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
		String msg = ElvivioUtilities.findMessage(e, "Unknown error.");
		responses.add(new PlzArchiverResponseFile(sourceFileAbsPath, msg));
	}

}
