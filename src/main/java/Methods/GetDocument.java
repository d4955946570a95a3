/*
 * Asks on standard input for a PDF path and an output folder, loads the PDF with PDFBox, and
 * writes the text of a fixed body region of each page to its own numbered file. exportToc runs the
 * steps in the order they need: GetDoc fills the two path fields, ReadDocumentFile loads the
 * document, SetTextArea builds the shared stripper and page list, and ExportPartsPages uses both
 * before the document is closed.
 */
package Methods;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Scanner;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.util.PDFTextStripperByArea;

public class GetDocument {
	String fileLocation;
	String saveToLocation;
	PDDocument document;
	PDFTextStripperByArea stripper;
	List allPages;
	
	public void GetDoc(){
		Scanner user_input = new Scanner(System.in);
        System.out.println("PDF file:");
        fileLocation = user_input.nextLine();
        File test = new File(fileLocation);
        String absolutePath = test.getAbsolutePath();
        
        System.out.println("Output folder (ending with /):");
        saveToLocation = user_input.nextLine();
        File test2 = new File(saveToLocation);
        String absolutePath2 = test2.getAbsolutePath();
        
        
        user_input.close();
	}
	
	private void ReadDocumentFile() throws IOException{
		File input = new File(fileLocation);
        document = PDDocument.load(input);
	}
	
	private void SetTextArea() throws IOException{
		int i = 0;
		stripper = new PDFTextStripperByArea();
        stripper.setSortByPosition( true );
        // The body region is in page coordinates and is reused for every page in ExportPartsPages.
        Rectangle rect = new Rectangle( 10, 60, 1000, 600 );
        stripper.addRegion("body" , rect );
  
        allPages = document.getDocumentCatalog().getAllPages();
        PDPage pageOne = (PDPage) allPages.get( i );
        stripper.extractRegions( pageOne );
        String separator = ",";
        // The comma separator is set after page one is extracted, so it takes effect on the
        // extractions in ExportPartsPages.
        stripper.setWordSeparator(separator);

	}
	private void ExportPartsPages() throws IOException{
		for(int i = 0; i < document.getNumberOfPages(); i++){
			String pageNumber = Integer.toString(i + 1);
			Rectangle footer = new Rectangle( 00, 750, 350, 50 );
			stripper.addRegion("footer" , footer );
			List allPages2 = document.getDocumentCatalog().getAllPages();
			PDPage currentPage = (PDPage) allPages2.get( i );
			stripper.extractRegions( currentPage );
			System.out.print(" Printing page: " + pageNumber + " " +stripper.getTextForRegion("footer"));
			String pageFooter = stripper.getTextForRegion("footer");
			pageFooter = pageFooter.trim();
			pageFooter = pageFooter.replace("/", "-");
			PDPage page = (PDPage) allPages.get( i );
            stripper.extractRegions( page );
            
            // The folder string is joined directly to the name, so for the third page with folder
            // "out/" the file is "out/3_.csv"; a folder without a trailing separator gives
            // "out3_.csv" instead.
            File output = new File(saveToLocation + pageNumber + "_"+ ".csv");
            String partsListText = stripper.getTextForRegion( "body" );
            FileWriter writeToFile = new FileWriter(output);
            writeToFile.write(partsListText);
            writeToFile.close();
		}
		System.out.println("Page Export Complete");
	}
	
	public void exportToc() throws IOException{
		GetDoc();
		ReadDocumentFile();
		SetTextArea();
		ExportPartsPages();
		document.close();
	}

}
