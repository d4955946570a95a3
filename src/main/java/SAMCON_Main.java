public class SAMCON_Main {
    public static void main( String[] args ) throws Exception {
    	// args: the PDF, then the output folder ending with a separator; args[0] throws without them.
    	System.out.println("Processing PDF at " + args[0]);
    	ExtractSVGImage.main(args);
        PdfBoxTestImageExtraction.main(args);   
    }
}
