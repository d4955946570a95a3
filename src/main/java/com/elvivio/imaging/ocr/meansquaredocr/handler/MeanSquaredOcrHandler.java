/*
 * Runs OCR on each image path of a request in parallel and returns the texts in request order.
 * Every path becomes a task on a fixed pool, and each task writes its text back through setResult
 * at its own index.
 */
package com.elvivio.imaging.ocr.meansquaredocr.handler;

import com.elvivio.imaging.api.AsyncCallback;
import com.elvivio.imaging.ocr.meansquaredocr.vo.MeanSquaredOcrRequest;
import com.elvivio.imaging.ocr.meansquaredocr.vo.MeanSquaredOcrResponse;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MeanSquaredOcrHandler implements AsyncCallback {

	private static final Log LOGGER = LogFactory.getLog(MeanSquaredOcrHandler.class);

	private int threadPoolSize = 5;

	private String[] tasksResults;

	private ExecutorService pool;

	public MeanSquaredOcrHandler() {
	}

	public MeanSquaredOcrResponse doHandle(MeanSquaredOcrRequest request) {
		// One slot per path, so slot i holds the text for path i.
		tasksResults = new String[request.getImageFilePaths().size()];

		pool = Executors.newFixedThreadPool(threadPoolSize);
		for (int i = 0; i < request.getImageFilePaths().size(); i++) {
			MeanSquaredOcrTask task = new MeanSquaredOcrTask(i, request.getImageFilePaths().get(i), this);
			pool.execute(task);
		}
		try {
			pool.shutdown();
			// Shutdown plus an unbounded wait blocks until all tasks finish, so the array is full
			// before it is read.
			pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			LOGGER.error(e.getMessage(), e);
			Thread.currentThread().interrupt();
		}
		MeanSquaredOcrResponse response = new MeanSquaredOcrResponse();
		response.setOcrTextResults(Arrays.asList(tasksResults));
		return response;
	}

	@Override
	public void setResult(int position, String result) {
		tasksResults[position] = result;
	}

}
