/*
 * Prints fixed usage text for the jar's command-line applications to standard output.
 * elvivioImagingApplicationUsage wraps the three per-application sections in its own framed header
 * and footer. Each section method can also be called alone to print just its part. Nothing is
 * parsed or validated and no state is kept, so each method only writes lines.
 */
package com.elvivio.imaging;

public class Usages {

	/**
	 * Prints the header rows, then the MeanSquaredOCR, ImageFileOCR and ConvertImage sections in
	 * that order, separated by blank framed rows. The frame is padded by hand, so edited text must
	 * be re-padded to keep the closing '#' column aligned with the border rows.
	 */
	public static void elvivioImagingApplicationUsage(){
		System.out.println("##################################################################################");
		System.out.println("#                                                                                #");
		System.out.println("# The ElvivioImaging.jar contains the following main applications:               #");
		System.out.println("#                                                                                #");
		meanSquaredOcrApplicationUsage();
		System.out.println("#                                                                                #");
		imageFileOcrApplicationUsage();
		System.out.println("#                                                                                #");
		convertImageApplicationUsage();
		System.out.println("#                                                                                #");
		System.out.println("##################################################################################");
	}
	
	/**
	 * Section for MeanSquaredOCRApplication. It takes any number of png image paths, separated by
	 * spaces, and yields the character strings found in them.
	 */
	public static void meanSquaredOcrApplicationUsage(){
		System.out.println("#    MeanSquaredOCRApplication - used to OCR one or more image files             #");
		System.out.println("#          (png format), returning a set of strings representing the characters  #");
		System.out.println("#          found within the image files.  Typically used for testing only.       #");
		System.out.println("#                                                                                #");
		// This usage row is longer than the frame and has no closing '#'. The lines that follow
		// resume the 82-character framed width.
		System.out.println("#       Usage: java -cp ElvivioImaging.jar com.elvivio.imaging.MeanSquaredOCRApplication <args>");
		System.out.println("#                                                                                #");
		System.out.println("#          Where <args> are:                                                     #");
		System.out.println("#             space delimited list of target image location (full path/file name)#");
	}
	
	/**
	 * Section for ImageFileOCRApplication, which accepts an image or SVG file. Its rows are padded
	 * to a wider frame than the other sections and the header, so they extend past the surrounding
	 * border.
	 */
	public static void imageFileOcrApplicationUsage(){
		System.out.println("#    ImageFileOCRApplication - used to OCR a single image file or SVG file,                   #");
		System.out.println("#          writing the following values to an xml file:                                       #");
		System.out.println("#                                                                                             #");
		// These five fields are what the application writes into its result XML. Callout items
		// nest inside it with their own four coordinates and text.
		System.out.println("#          String sourceImageFilePath                                                         #");
		System.out.println("#          String generatedSvgFilePath                                                        #");
		System.out.println("#          String generatedPngFilePath                                                        #");
		System.out.println("#          List<CalloutItem> calloutItems                                                     #");
		System.out.println("#          List<String> errorMessages                                                         #");
		System.out.println("#                                                                                             #");
		System.out.println("#            Where a CalloutItem object contains the following values:                        #");
		System.out.println("#               Double cxPos                                                                  #");
		System.out.println("#               Double cyPos                                                                  #");
		System.out.println("#               String textContent                                                            #");
		System.out.println("#               Double textPosX                                                               #");
		System.out.println("#               Double textPosY                                                               #");
		System.out.println("#                                                                                             #");
		// States the output contract: a caller reads one line from standard output to learn where
		// the result XML was written.
		System.out.println("#          The format of the output is a single line written to System.out                    #");
		System.out.println("#          containing the location and filename that the xml is writte to.                    #");
		System.out.println("#                                                                                             #");
		System.out.println("#      Usage: java -cp ElvivioImaging.jar com.elvivio.imaging.ImageFileOCRApplication <args>  #");
		System.out.println("#                                                                                             #");
		// Two argument forms. Either positional values are given in order (source path,
		// white-background flag, then an optional comma list without spaces), or one argument
		// names an XML file holding all of them.
		System.out.println("#          Where <args> can either be a list of comman line params, or a single param         #");
		System.out.println("#          that points to an xml file containing all the params.                              #");
		System.out.println("#                                                                                             #");
		System.out.println("#          Command line params:                                                               #");
		System.out.println("#             String sourceImageFilePath                                                      #");
		System.out.println("#             Boolean setWhiteBackground (true/false)                                         #");
		System.out.println("#             Comma delimited list (no spaces) of Strings containing the                      #");
		System.out.println("#                partsListItemValues (optional)                                               #");
		System.out.println("#          Example:                                                                           #");
		System.out.println("#                                                                                             #");
		// Java string escapes make each "\\" print as a single backslash, so the example shows
		// Windows-style paths such as c:\tmp\8.svg and a ten-item comma list.
		System.out.println("#          c:\\opt\\eng\\builds>java -cp ElvivioImaging.jar com.elvivio.imaging.ImageFileOCRApplication c:\\tmp\\8.svg false 1,2,3,4,5,6,7,8,9,10 ");
		System.out.println("#                                                                                             #");
		System.out.println("#         Single param pointing to xml file:                                                  #");
		System.out.println("#            String xmlFileAbsolutePath                                                       #");
		System.out.println("#                                                                                             #");
		System.out.println("#          Example:                                                                           #");
		// The second form passes just the path of a request XML file.
		System.out.println("#          c:\\opt\\eng\\builds>java -cp ElvivioImaging.jar com.elvivio.imaging.ImageFileOCRApplication c:\\tmp\\request.xml");
	}
	
	/**
	 * Section for ConvertImageApplication, which converts between image formats and prints the
	 * generated file's full path.
	 */
	public static void convertImageApplicationUsage(){
		System.out.println("#   ConvertImageApplication - used to convert an image from one format           #");
		System.out.println("#          to another, returning the full path of the generated image file.      #");
		System.out.println("#          The output file will generally be in the same dir as the input file,  #");
		System.out.println("#          with the same file name but different extension.                      #");
		System.out.println("#                                                                                #");
		System.out.println("#       Usage: java -cp ElvivioImaging.jar com.elvivio.imaging.ConvertImageApplication <args>");
		System.out.println("#                                                                                #");
		System.out.println("#          Where <args> are:                                                     #");
		System.out.println("#             String sourceImageFilePath                                         #");
		// Only png and jpg are listed as target formats.
		System.out.println("#             String outputFileFormat (png, jpg)                                 #");
		// The third argument, hackScaleThreshold, is optional and given as a float, for example
		// 200.0.
		System.out.println("#             String hackScaleThreshold (optional, float value such as 200.0     #");
		System.out.println("#          Example:                                                              #");
		System.out.println("#                                                                                #");
		// Paired with the next line, this shows a tiff converted to png. The printed result is the
		// same directory and base name with the new extension: c:\tmp\8.tiff becomes c:\tmp\8.png.
		System.out.println("#          c:\\opt\\eng\\builds>java -cp ElvivioImaging.jar com.elvivio.imaging.ConvertImageApplication c:\\tmp\\8.tiff png");
		System.out.println("#          c:\\opt\\eng\\builds>c:\\tmp\\8.png");
	}
	
}
