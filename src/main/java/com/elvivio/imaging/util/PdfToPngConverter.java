package com.elvivio.imaging.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converts the first page of a PDF file to a PNG file by running an
 * external command line converter and keeps its output.
 */
public class PdfToPngConverter {
	private String output = "";
	
	public boolean convert(String convertExecutablePath, File pdfFile, File pngFile) throws IOException, InterruptedException {
		// "[0]" selects the first page only; density 300 sets the render resolution, and flatten
		// merges layers onto a background.
		ProcessBuilder pb = new ProcessBuilder(convertExecutablePath, "-density", "300", "-flatten", pdfFile.getName() + "[0]", pngFile.getName());
		// File names are passed without paths, so both files must share the pdf's directory.
		pb.directory(pdfFile.getParentFile());
		// Merging stderr into stdout lets a single read capture all of the converter's messages.
		pb.redirectErrorStream(true);
		Process p = pb.start();
		
		// Output is read while the converter runs, so it never blocks on a full pipe.
		InputStream is = p.getInputStream();
		
		byte[] data = new byte[256];
		int len = 0;
		
		StringBuilder buff = new StringBuilder();
		
		while ((len = is.read(data, 0, data.length)) != -1) {
			// Bytes decode with the platform charset, and a multi-byte character split across
			// reads may be garbled.
			buff.append(new String(data, 0, len));
		}
		
		output = buff.toString();
		is.close();
		p.getOutputStream().close();
		
		return p.waitFor() == 0;
	}
	
	public String getOutput() {
		return output;
	}
}
