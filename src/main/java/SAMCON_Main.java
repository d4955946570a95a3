public class SAMCON_Main {
    public static void main( String[] args ) throws Exception {
    	// At least one argument is required, or args[0] throws. The methods called below take args
    	// but use fixed paths.
    	System.out.println("Processing PDF at " + args[0]);
    	ExtractSVGImage.main(args);
        PdfBoxTestImageExtraction.main(args);   
    }
}
