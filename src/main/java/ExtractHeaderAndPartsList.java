import Methods.FormatCsvs;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.util.PDFTextStripperByArea;

public class ExtractHeaderAndPartsList {

    public void extractPdfText(String fileLocation, String saveToLocation) throws IOException {
        //pageHeader, pageTag
        List<String> pageNames = new ArrayList<String>();
        List<String> pageFiles = new ArrayList<String>();
        List<String> tags = new ArrayList<String>();

        System.out.println("Extracting PDF Text and saving to: " + saveToLocation);
        DrawBox drawbox = new DrawBox();
        drawbox.start();
        drawbox.init();

        @SuppressWarnings("unused")
		String input1 = new File(fileLocation).getAbsolutePath();
        @SuppressWarnings("unused")
		String location = new File(saveToLocation).getAbsolutePath();

        File input = new File(fileLocation);

        //////INITIALIZE PDF DOCUMENT
        PDDocument document = PDDocument.load(input);
        
        PDFTextStripperByArea stripper = new PDFTextStripperByArea();
        stripper.setSortByPosition(true);

        ///////////USE COMMAS AS WORD SEPARATORS//////////
        String separator = ",";
        // Set before the first extractRegions, so every page, the first one included, gets it.
        stripper.setWordSeparator(separator);

        Rectangle rect = new Rectangle(50, 150, 450, 580);

        stripper.addRegion("body", rect);
        ////////GRAB INFO FROM FIRST PAGE///////////////////////////////////
        @SuppressWarnings("unchecked")
        List<PDPage> allPages = document.getDocumentCatalog().getAllPages();

        // Page index, zero-based. Only page 0 is read before the loop.
        int i = 0;

        PDPage pageOne = allPages.get(i);

        stripper.extractRegions(pageOne);

        // This is set after the first extractRegions call, so it only affects extraction inside
        // the loop.
        stripper.setAverageCharTolerance(.7f);

        try {
            // The index advances by two each pass (see the end of the loop), so only pages 1, 3, 5
            // and so on are handled.
            while (i <= document.getNumberOfPages() - 1) {

                String pageNumber = Integer.toString(i + 1);
                // The drawing for this page is the next page; the last page of an odd-count book has none.
                boolean hasNextPage = i + 1 < document.getNumberOfPages();
                ///////////////USE THIS CODE TO SAVE EACH PAGE AS A SEPERATE CSV
                Rectangle header = new Rectangle(64, 74, 638, 27);

                // Adding regions with the same names on each pass replaces the earlier rectangles.
                stripper.addRegion("header", header);

                Rectangle tagLocation = new Rectangle(500, 90, 200, 50);

                stripper.addRegion("tag", tagLocation);


                ////////PAGE BY PAGE ACTIONS/////////////////////////
                @SuppressWarnings("unchecked")
                List<PDPage> allPages2 = document.getDocumentCatalog().getAllPages();

                PDPage currentPage = allPages2.get(i);

                // Text for a region can be read only after extractRegions has run on the page.
                stripper.extractRegions(currentPage);

                ///GET HEADER
                String pageHeader = stripper.getTextForRegion("header");

                pageHeader = pageHeader.trim();
                // The header becomes part of a file name, so slashes are replaced to keep it a
                // single path segment.
                pageHeader = pageHeader.replace("/","-");

                //ADD .csv
                String finalPageHeader = pageHeader + ".csv";

                ///GET TAG NAME
                String pageTag = stripper.getTextForRegion("tag");
                pageTag = pageTag.trim();
                // Removes line breaks so a multi-line tag fits on one row of the media CSV.
                pageTag = pageTag.replace("\n", "");


                PDPage page = allPages.get(i);

                stripper.extractRegions(page);

                //////////////REMOVE EXTENTION FROM SOURCE PDF AND ADD TO FILE NAME//////////////////////////////////////

                String sourcePdf = input.getName();
                // Cuts at the first dot, so "a.b.pdf" becomes "a". A name with no dot makes
                // substring throw; the catch below then ends the whole loop and the run.
                sourcePdf = sourcePdf.substring(0, sourcePdf.indexOf(".")); //this removes .pdf from the naming convention


                // The name is made by plain concatenation, so saveToLocation must end with a
                // separator. For example, page 3 of "Book.pdf" with header "X" gives
                // "3_BookX.csv".
                File output1 = new File(saveToLocation + pageNumber + "_" + sourcePdf+finalPageHeader.trim());

                // Pages with an empty header, or a header equal to the source name, are still
                // written to disk but left out of the media list.
                if (!(finalPageHeader.equalsIgnoreCase(".csv")) && !(finalPageHeader.equals(sourcePdf + ".csv"))) {
                    pageNames.add(pageNumber + "_" + sourcePdf+finalPageHeader.trim());
                    // The SVG getImage writes below for this page: the next page, named its index
                    // plus one. Page "3" gives "4.svg"; the last page has no next page, so none.
                    pageFiles.add(hasNextPage ? (Integer.parseInt(pageNumber) + 1) + ".svg" : "");
                    tags.add(pageTag);
                    
                }

                String bodyAllString = "body";

                String partsListText = stripper.getTextForRegion(bodyAllString);
                FileWriter writeToFile = new FileWriter(output1);

                //Replace any dual  ",," with a single comma
                partsListText = partsListText.replaceAll(",,", ",");

                writeToFile.append(StringEscapeUtils.escapeXml(partsListText));

                System.out.println("Saving File to: " + output1);

                writeToFile.close();

                ExtractSVGImage extractImage = new ExtractSVGImage();
                // Passes the one-based page number. ExtractSVGImage uses it as a page index and
                // names its file after that number plus one. The last page has no next page to render.
                if (hasNextPage) {
                    extractImage.getImage(fileLocation, saveToLocation, Integer.parseInt(pageNumber));
                }

                ///Format CSV
                FormatCsvs formatcsv = new FormatCsvs();
                FormatCsvs.readFile1(output1);
                i = i + 1;
                i = i + 1;
            }

        } catch (Exception e) {
            throw new IOException(e);

        } finally {
            document.close();
        }

        System.out.println("Text Extraction Complete");

        System.out.println("Creating Media...");

        // The Media folder must already exist under saveToLocation, or the FileWriter throws.
        File createMedia = new File(saveToLocation + "Media/" + stripExtension(input.getName()) + ".csv");

        FileWriter writeMedia = new FileWriter(createMedia);

        for (int y = 0; y < pageNames.size(); y++) {
            if (y < pageNames.size()) {
                // Escapes embedded quotes before wrapping the page name in quotes.
                String updatedPageName = pageNames.get(y).replace("\"", "\\\"");
                writeMedia.append("\"" + updatedPageName + "\"" + ",");
                writeMedia.append("\"" + pageFiles.get(y) + "\"" + ",");
                writeMedia.append("\"" + tags.get(y).toString() + "\"" + "\n");
            }
        }
        writeMedia.close();
        System.out.println("Media created!");
    }

    /**
     *
     * @param args The command line parameters: the PDF, then the output folder ending with a
     *             separator
     * @throws IOException When reading or writing fails
     */
    public static void main(String[] args) throws IOException {

        ExtractHeaderAndPartsList doIt = new ExtractHeaderAndPartsList();

        doIt.extractPdfText(args[0], args[1]);

    }

    /**
     * Returns the index of occurrence n+1, counting from zero. For example, "a,b,c" with "," and
     * n=1 gives 3. Returns -1 when there are too few occurrences.
     */
    public static int nthOccurrence(String str, String c, int n) {
        int pos = str.indexOf(c, 0);

        while (n-- > 0 && pos != -1) {
            pos = str.indexOf(c, pos + 1);
        }
        return pos;
    }

    /**
     * Removes only the last extension, so "a.b.pdf" becomes "a.b". A name with no dot is returned
     * unchanged.
     */
    static String stripExtension(String str) {
        if (str == null) return null;
        int pos = str.lastIndexOf(".");
        if (pos == -1) return str;
        return str.substring(0, pos);
    }
}
