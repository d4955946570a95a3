/*
 * Prints text from the PDF named by the first argument. It first extracts pages 24 to 26 as one
 * string into pageInfo. It then extracts a fixed rectangle from each page, starting at list index
 * 23, which is the same page as number 24, and prints each result.
 */
package Methods;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.util.PDFTextStripper;
import org.apache.pdfbox.util.PDFTextStripperByArea;

public class YangExtractor {
	public static void main(String[] args) throws IOException {
		int pageNumber = 23;
		int i = pageNumber;
		ArrayList<String> pageInfo = new ArrayList<String>();
		PDFTextStripper pdfStripper = null;
	    PDDocument pdDoc = null;
	    COSDocument cosDoc = null;
	    String filepath = args[0];
	    File file = new File(filepath);
	    PDFParser parser = new PDFParser(new FileInputStream(file));
	    parser.parse();
	    cosDoc = parser.getDocument();
	    pdfStripper = new PDFTextStripper();
	    pdDoc = new PDDocument(cosDoc);
	    pdfStripper.setStartPage(24);
	    pdfStripper.setEndPage(26);
	    String parsedText = pdfStripper.getText(pdDoc);
	    pageInfo.add(parsedText);
	    PDFTextStripperByArea stripper = new PDFTextStripperByArea();
        stripper.setSortByPosition( true );
        Rectangle header = new Rectangle( 65, 153, 690, 600 );
        stripper.addRegion("header" , header );
        // Quote-wrapped separators combine with the quotes added in the println, so each region
        // prints as 'word','word' with quoted lines.
        stripper.setWordSeparator("','");
        stripper.setLineSeparator("'\n'");
        for(i = pageNumber; i < pdDoc.getNumberOfPages(); i++) {
			List allPages = pdDoc.getDocumentCatalog().getAllPages();
            PDPage  currentPage = (PDPage) allPages.get( i );
            stripper.extractRegions( currentPage );
            // i is the zero-based list index, so the label is one lower than the page number.
            System.out.println( "Page Number: " + i + "Extracted Text: \n" + "'"+stripper.getTextForRegion( "header" ).trim() + "'" );

		}
	} 
}
