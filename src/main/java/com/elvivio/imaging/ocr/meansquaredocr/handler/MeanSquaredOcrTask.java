/*
 * Recognises the text in one image file and reports it to a callback at a fixed position. When the
 * class loads, training images for digits and both letter cases are copied from bundled resources
 * to the temp directory and loaded into one class-wide map, which every task scans with. run calls
 * doOcr, which validates the path first, and reports an empty string when that fails.
 */
package com.elvivio.imaging.ocr.meansquaredocr.handler;

import com.elvivio.imaging.api.AsyncCallback;
import com.elvivio.utilities.ElvivioUtilities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import net.sourceforge.javaocr.gui.meanSquareOCR.TrainingImageSpec;
import net.sourceforge.javaocr.ocrPlugins.mseOCR.CharacterRange;
import net.sourceforge.javaocr.ocrPlugins.mseOCR.OCRScanner;
import net.sourceforge.javaocr.ocrPlugins.mseOCR.TrainingImage;
import net.sourceforge.javaocr.ocrPlugins.mseOCR.TrainingImageLoader;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MeanSquaredOcrTask implements Runnable {
	private static final Log LOGGER = LogFactory.getLog(MeanSquaredOcrTask.class);
	/**
	 * Filled once in the static block and handed to every scanner.
	 */
	private static HashMap<Character, ArrayList<TrainingImage>> trainingImages = null;
	private static String TRAINING_IMAGES_RESOURCE_FILE_PATH = "com/elvivio/ocr/training";
	private static List<String> trainingImagesNumbers = new ArrayList<>();
	private static List<String> trainingImagesAlphaUpper = new ArrayList<>();
	private static List<String> trainingImagesAlphaLower = new ArrayList<>();

	static {
		trainingImagesNumbers.add("Arial09.png");
		trainingImagesNumbers.add("TimesNewRoman09.png");
		trainingImagesNumbers.add("Verdana09.png");
		trainingImagesNumbers.add("CourierNew09.png");

		trainingImagesAlphaUpper.add("ArialAZ.png");
		trainingImagesAlphaUpper.add("CourierNewAZ.png");
		trainingImagesAlphaUpper.add("TimesNewRomanAZ.png");
		trainingImagesAlphaUpper.add("VerdanaAZ.png");

		trainingImagesAlphaLower.add("ArialAZLower.png");
		trainingImagesAlphaLower.add("CourierNewAZLower.png");
		trainingImagesAlphaLower.add("TimesNewRomanAZLower.png");
		trainingImagesAlphaLower.add("VerdanaAZLower.png");

		// Runs after the three lists are filled, since loading iterates them; an IOException is
		// only printed.
		try {
			initTrainingImages();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String imageFilePath;
	/**
	 * Index into the callback's result array; the text goes back to this slot.
	 */
	private int position = 0;
	private AsyncCallback callback;
	private File imageFile;
	/**
	 * Collected by validate and joined into the exception message of doOcr.
	 */
	private List<String> errorMessages = new ArrayList<String>();

	public MeanSquaredOcrTask(int position, String imageFilePath, AsyncCallback callback) {
		this.position = position;
		this.imageFilePath = imageFilePath;
		this.callback = callback;
	}

	public String doOcr() throws Exception {
		String resultText = "";

		// validate also sets imageFile, which ImageIO reads below.
		if (validate()) {
			if (LOGGER.isDebugEnabled())
				LOGGER.debug("Running ocr task for: " + this.imageFilePath);
			// Run OCR on the image
			OCRScanner ocrScanner = new OCRScanner();
			// Each call builds its own scanner but feeds it the shared class-wide map.
			ocrScanner.addTrainingImages(MeanSquaredOcrTask.trainingImages);

			BufferedImage targetImage = ImageIO.read(this.imageFile);
			resultText = ocrScanner.scan(targetImage, 0, 0, 0, 0, null);
			return resultText;
		} else {
			throw new Exception("Unable to validate data passed to MeanSquaredOcrTask. " + StringUtils.join(errorMessages, ", "));
		}
	}

	@Override
	public void run() {
		String resultText = "";
		try {
			resultText = doOcr();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		if (null != callback) {
			callback.setResult(position, resultText);
		}
	}

	private boolean validate() {
		boolean result = true;

		// Checks are chained: the file check runs only when the path is non-null, so at most one
		// message is added.
		result = null != imageFilePath;
		if (!result) {
			errorMessages.add("Null imageFilePath.");
		}

		if (result) {
			imageFile = new File(imageFilePath);
			result = imageFile.exists();

			if (!result) {
				errorMessages.add("ImageFile does not exist: " + imageFile.getAbsolutePath());
			}
		}

		return result;
	}

	private static void initTrainingImages() throws IOException {
		// Skips reloading once the map exists.
		if (null == MeanSquaredOcrTask.trainingImages) {
			ArrayList<TrainingImageSpec> trainingImgSpecs = new ArrayList<TrainingImageSpec>();
			for (String s : trainingImagesNumbers) {
				// Four sheets per range: digits 0-9, then A-Z, then a-z, twelve specs in all.
				trainingImgSpecs.add(loadTrainingFile(s, '0', '9'));
			}

			for (String s : trainingImagesAlphaUpper) {
				trainingImgSpecs.add(loadTrainingFile(s, 'A', 'Z'));
			}

			for (String s : trainingImagesAlphaLower) {
				trainingImgSpecs.add(loadTrainingFile(s, 'a', 'z'));
			}

			MeanSquaredOcrTask.trainingImages = MeanSquaredOcrTask.getTrainingImageHashMap(trainingImgSpecs);
		}
	}

	private static TrainingImageSpec loadTrainingFile(String trainingImageFileName, char startChar, char endChar) throws IOException {

		// Moving trainingimage from resource in jar to tmp dir
		File outFile = new File(ElvivioUtilities.getTmpDirString(), trainingImageFileName);
		// Replacing any existing copy makes the file hold the bundled bytes, not a leftover from
		// another run.
		if (outFile.exists()) {
			outFile.delete();
		}
		outFile.createNewFile();

		// Resolved through the system class loader under the training folder, using the same file
		// name as the temp copy.
		InputStream is = ClassLoader.getSystemResourceAsStream(TRAINING_IMAGES_RESOURCE_FILE_PATH + "/" + outFile.getName());

		OutputStream out = new FileOutputStream(outFile);
		int read = 0;
		byte[] bytes = new byte[2048];

		// Copies in 2048-byte chunks until read returns -1 at end of stream.
		while ((read = is.read(bytes)) != -1) {
			out.write(bytes, 0, read);
		}
		is.close();
		out.flush();
		out.close();

		TrainingImageSpec imgSpec = new TrainingImageSpec();

		// Pairs the copied file with its character range, e.g. '0' to '9' for a digit sheet.
		imgSpec.setCharRange(new CharacterRange(startChar, endChar));
		imgSpec.setFileLocation(outFile.getAbsolutePath());

		return imgSpec;
	}

	private static HashMap<Character, ArrayList<TrainingImage>> getTrainingImageHashMap(ArrayList<TrainingImageSpec> imgs) throws IOException {
		TrainingImageLoader loader = new TrainingImageLoader();
		// Assigns the class field directly, and every load call adds into that same map, so all
		// sheets merge into one table keyed by character.
		MeanSquaredOcrTask.trainingImages = new HashMap<Character, ArrayList<TrainingImage>>();

		for (int i = 0; i < imgs.size(); i++) {
			loader.load(imgs.get(i).getFileLocation(),
			        imgs.get(i).getCharRange(),
			        MeanSquaredOcrTask.trainingImages);
		}

		return MeanSquaredOcrTask.trainingImages;
	}
}
