import Methods.ExtractImages;

/**
 * Writes the images embedded in a PDF into a folder, with PDFBox.
 */
public class PdfBoxTestImageExtraction {

    /**
     * @param args the PDF, then the output folder ending with a separator.
     */
    public static void main(String[] args) throws Exception {
        // With fewer than two arguments this throws before any file is opened.
        new ExtractImages().GetImages(args[0], args[1]);
    }
}
