package com.elvivio.javacv;

import static org.bytedeco.opencv.global.opencv_core.*;
import static org.bytedeco.opencv.global.opencv_highgui.*;
import static org.bytedeco.opencv.global.opencv_imgproc.*;
import static org.bytedeco.opencv.helper.opencv_imgcodecs.*;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.bytedeco.opencv.opencv_core.*;

public class JavaCVUtil {

	/**
	 * Writes the image as outputDirectory/<base name>.<format>.
	 */
	public static void convertImage(String outputDirectory, String inputImageFileWithPath, String format) throws IOException {
		IplImage image = cvLoadImage(inputImageFileWithPath);
		// Only the base name is kept: "/in/a.tif" with format "png" becomes outputDirectory/a.png,
		// and cvSaveImage picks the format from that extension.
		write(new File(outputDirectory, FilenameUtils.getBaseName(inputImageFileWithPath) + "." + format), image);
		cvReleaseImage(image);
	}

	/**
	 * Writes region i of the image as outputDirectory/<prefix><i>.png.
	 */
	public static void saveImageRegions(String outputDirectory, String inputImageFileWithPath, List<CvRect> boundingBoxes, String prefix) throws IOException {
		IplImage image = cvLoadImage(inputImageFileWithPath);
		for (int i = 0; i < boundingBoxes.size(); i++) {
			// The ROI limits what is written. Each box replaces the previous ROI.
			cvSetImageROI(image, boundingBoxes.get(i));
			// Files are numbered from 0: prefix0.png, prefix1.png, and so on.
			write(new File(outputDirectory, prefix + i + ".png"), image);
		}
		cvReleaseImage(image);
	}

	/**
	 * @return the factor that fits the image into maxWidth x maxHeight, at most 1
	 */
	public static float getScale(int maxWidth, int maxHeight, IplImage image) {
		// A 2000 by 1000 image fitted into 800 by 800 gives min(0.4, 0.8) = 0.4. A smaller image
		// gives 1, so images are never enlarged.
		return Math.min(1f, Math.min((float) maxWidth / image.width(), (float) maxHeight / image.height()));
	}

	public static void drawBoundingBox(IplImage image, CvRect box, CvScalar color) {
		// Line thickness 2, line type 8 and a shift of 0 fractional bits.
		cvRectangle(image, cvPoint(box.x(), box.y()), cvPoint(box.x() + box.width(), box.y() + box.height()), color, 2, 8, 0);
	}

	/**
	 * Shows the image in a window until a key is pressed (debug only, needs a display).
	 */
	public static void showImage(String title, IplImage image) {
		cvShowImage(title, image);
		// A delay of 0 waits with no time limit.
		cvWaitKey(0);
		cvDestroyWindow(title);
	}

	/**
	 * Writes the image as outputDirectory/<name>.png.
	 */
	public static void saveImage(String outputDirectory, String name, IplImage image) {
		cvSaveImage(new File(outputDirectory, name + ".png").getAbsolutePath(), image);
	}

	private static void write(File file, IplImage image) throws IOException {
		// cvSaveImage returns 0 when it cannot write the file.
		if (cvSaveImage(file.getAbsolutePath(), image) == 0) {
			throw new IOException("Unable to write image " + file.getAbsolutePath());
		}
	}
}
