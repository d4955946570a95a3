package Methods;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FormatCsvs {
	static List<String> lines = new ArrayList<String>();
	
	public static int nthOccurrence(String str, String c, int n){
		int pos= str.indexOf(c, 0);

		// Loop runs n more times, so n=3 returns the fourth match, not the third; -1 once no
		// further match exists.
		while(n-- > 0 && pos != -1){
			pos= str.indexOf(c, pos+1);
		}
		return pos;
	}

	public static void readFile1(File fin) throws IOException {
	    FileInputStream fis = new FileInputStream(fin);
	    lines.clear();
	     
	    //Construct BufferedReader from InputStreamReader
	    BufferedReader br = new BufferedReader(new InputStreamReader(fis));
	    String line1 = null;
	    try {
		    while ((line1 = br.readLine()) != null) {
		    	// Everything after the fourth space or comma (the word separator of the extracted
		    	// text) becomes one quoted field, so spaces inside it are kept.
		    	int index = nthOccurrence(line1.replace(",", " "), " ", 3);
		        // When index is -1 this takes substring(0), the whole line, but the result is then
		        // dropped by the check below.
		        String partName = "\""+line1.substring(index + 1, line1.length()) +"\"";
		        if(index != -1) {
		        	line1 = line1.substring(0, index);
			        line1 = line1.replace(" ",",");
			        line1 = line1 + "," + partName;
			        lines.add(line1);
		        }
	    	
		    }
	    } finally {
		br.close();
	    }
	    // The formatted rows replace the text of the file that was read.
	    FileWriter writeToFile = new FileWriter(fin);
	    for (String line : lines) {
	        writeToFile.write(line + "\n");
	    }
	    writeToFile.close();
	}
	
	public static void main(String[] args) {
		new FormatCsvs();
		try {
			readFile1(new File(args[0]));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
