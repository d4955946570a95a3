/*
 * Renders PDF pages into SVG files: ICEpdf paints a page onto a Batik SVGGraphics2D, which then
 * streams the drawing out as UTF-8 text with CSS style attributes. getImage renders one page, and
 * main renders every second page of the document. Both follow the same order: open the PDF,
 * measure the page at zero rotation and unit zoom, size the canvas, set a fixed clip, paint, write
 * the file, then dispose the document. Each SVG is named after the page index plus one, directly
 * after the save prefix.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.PDimension;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;
import org.w3c.dom.DOMImplementation;

public class ExtractSVGImage {
    /**
     * pageNumber is a zero-based page index for ICEpdf. saveToLocation is joined to the name
     * without a separator, so it must already end with one.
     */
    public void getImage(String pdfLocation, String saveToLocation, int pageNumber) throws PDFException, PDFSecurityException, IOException, InterruptedException {

        Document pdfDocument = new Document();
        pdfDocument.setFile(pdfLocation);

        // Get a DOMImplementation.
        DOMImplementation domImpl =
                GenericDOMImplementation.
                        getDOMImplementation();

        //  Create an instance of org.w3c.dom.Document.
        org.w3c.dom.Document document = domImpl.createDocument(null, "svg", null);

        // Create an instance of the SVG Generator.
        SVGGraphics2D svgGenerator = new SVGGraphics2D(document);

        float rotateNumeric = 0.0f;
        float zoomNumeric = 1.0f;

        // The page is measured with the same rotation and zoom later passed to paintPage, so the
        // canvas size matches the painted page.
        PDimension pdfDimension = pdfDocument.getPageDimension(pageNumber, rotateNumeric, zoomNumeric);

        svgGenerator.setSVGCanvasSize(pdfDimension.toDimension());

        // The clip is set before painting, so only drawing inside x 20 to 555 and y 115 to 750
        // reaches the SVG. These bounds are 20 plus 535 and 115 plus 635.
        svgGenerator.clipRect(20, 115, 535, 635);

        pdfDocument.paintPage(pageNumber, svgGenerator, GraphicsRenderingHints.SCREEN, Page.BOUNDARY_CROPBOX, rotateNumeric, zoomNumeric);

        // Finally, stream out SVG using UTF-8 encoding.

        boolean useCSS = true; // we want to use CSS style attributes

        // Index plus one gives the page's one-based number: index 3 becomes "4.svg".
        File f = new File(saveToLocation + (pageNumber + 1) + ".svg");

        Writer out = null;
        // Encoding and file-opening errors are printed rather than thrown.
        try {
            out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // This writes the whole SVG tree built by paintPage. The writer is closed only after
            // streaming succeeds.
            svgGenerator.stream(out, useCSS);
            out.close();

        } catch (SVGGraphics2DIOException e) {
            e.printStackTrace();
        }

        // Releases the document's resources.
        pdfDocument.dispose();

        System.out.println("Image Extraction Complete!");
    }

    /**
     * Writes every other page of a PDF document as an SVG image.
     *
     * @param args the PDF, then the output folder ending with a separator.
     */
    public static void main(String[] args) throws PDFException, PDFSecurityException, IOException, InterruptedException {

        String pdfLocation = args[0];

        String saveToLocation = args[1];

        new File(saveToLocation);

        // Get a PDF document

        int pageNumber = 1;

        Document pdfDocument = new Document();
        pdfDocument.setFile(pdfLocation);


        // The index starts at 1 and steps by 2, so only odd indices are rendered. For six pages
        // the loop renders indices 1, 3 and 5 into "2.svg", "4.svg" and "6.svg".
        while (pdfDocument != null && pageNumber >= 0 && pageNumber < pdfDocument.getNumberOfPages()) {

            // Get a DOMImplementation.
            DOMImplementation domImpl =
                    GenericDOMImplementation.
                            getDOMImplementation();

            //  Create an instance of org.w3c.dom.Document.
            org.w3c.dom.Document document = domImpl.createDocument(null, "svg", null);

            // Create an instance of the SVG Generator.
            SVGGraphics2D svgGenerator = new SVGGraphics2D(document);

            float rotateNumeric = 0.0f;
            float zoomNumeric = 1.0f;

            // Each pass builds a new SVG document and generator, so one page's drawing never
            // carries into the next file.
            PDimension pdfDimension = pdfDocument.getPageDimension(pageNumber, rotateNumeric, zoomNumeric);

            svgGenerator.setSVGCanvasSize(pdfDimension.toDimension());

            svgGenerator.clipRect(20, 115, 535, 635);
            pdfDocument.paintPage(pageNumber, svgGenerator, GraphicsRenderingHints.SCREEN, Page.BOUNDARY_CROPBOX, rotateNumeric, zoomNumeric);

            String pageName = "";
            String concat = "";

            if (pdfDocument.getPageText(pageNumber).getPageLines().size() > 0) {
                if (!pdfDocument.getPageText(pageNumber).getPageLines().get(0).equals("INDUSTRIES, ,,  , INC, .")) {

                    pageName = pdfDocument.getPageText(pageNumber).getPageLines().get(1).toString();
                    for (Object o : pdfDocument.getPageText(pageNumber).getPageLines().get(1).getWords().toArray()) {
                        concat = concat + o.toString();
                    }

                } else {
                    pageName = pdfDocument.getPageText(pageNumber).getPageLines().get(1).toString();

                }
            }

            // Finally, stream out SVG using UTF-8 encoding.

            boolean useCSS = true; // we want to use CSS style attributes

            // The name follows the same index-plus-one rule as getImage, so both methods write the
            // same file for the same page.
            File f = new File(saveToLocation + (pageNumber + 1) + ".svg");

            Writer out = null;
            try {
                out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                svgGenerator.stream(out, useCSS);
                out.close();

            } catch (SVGGraphics2DIOException e) {
                e.printStackTrace();
            }

            // A step of two keeps this loop on the same alternate pages that getImage is called
            // for.
            pageNumber += 2;
        }

        // One Document serves every page in the loop, so it is disposed once, after the last page.
        pdfDocument.dispose();

        System.out.println("Image Extraction Complete");

    }

}
