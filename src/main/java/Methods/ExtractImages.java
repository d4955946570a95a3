package Methods;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDXObjectImage;

public class ExtractImages {

	/**
	 * Writes the images embedded in a PDF into a folder, named page number, underscore and the
	 * image's resource name, e.g. "1_Im1.png".
	 *
	 * @param sourcePdfLocation the PDF file.
	 * @param destinationDir the output folder, ending with a separator.
	 */
	public void GetImages(String sourcePdfLocation, String destinationDir) throws IOException {
		// The document is loaded before the try block, so a failed load leaves nothing to close.
		PDDocument document = PDDocument.load(new File(sourcePdfLocation));
		try {
			List allPages = document.getDocumentCatalog().getAllPages();
			for (int i = 0; i < allPages.size(); i++) {
				PDResources resources = ((PDPage) allPages.get(i)).getResources();
				// A page with no resources has no images, so it is skipped.
				if (resources == null) {
					continue;
				}
				Map<String, PDXObjectImage> images = resources.getImages();
				for (Map.Entry<String, PDXObjectImage> image : images.entrySet()) {
					// Names use the 1-based page number, so the same resource name on two pages
					// still gives two files. The folder is concatenated directly, so it must end
					// with a separator.
					image.getValue().write2file(destinationDir + (i + 1) + "_" + image.getKey());
				}
			}
		} finally {
			// Runs even when a write fails, so the file is always released.
			document.close();
		}
		// Printed only when every page was written without an exception.
		System.out.println("Embedded Image Extraction Complete");
	}
}
