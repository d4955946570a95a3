/*
 * Runs the interactive PDF text export, then reuses the PDF path and output folder it read from
 * the user to extract images into that same folder.
 */
package Methods;

import java.io.IOException;

import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;

public class testMethods {

	public static void main(String[] args) throws IOException, PDFException, PDFSecurityException {
		GetDocument getDocument = new GetDocument();
		getDocument.exportToc();
		String sourcePdfLocation = getDocument.fileLocation;
		String destinationDir = getDocument.saveToLocation;
		
		ExtractImages extractImages = new ExtractImages();
		extractImages.GetImages(sourcePdfLocation, destinationDir);
	}

}
