package com.elvivio.utilities.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes files into one zip file, each as a top level entry named after the file.
 */
public class Zipper {

	private File zipFile;

	public Zipper(File outputDir, String zipFileName) {
		this.zipFile = new File(outputDir, zipFileName);
	}

	/**
	 * Writes the zip file, replacing an older one; a missing input file throws.
	 */
	public void zipFiles(File... files) throws IOException {
		// An existing zip file is truncated and rewritten.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				// Entries are flat, so two files with the same name from different directories
				// throw a ZipException for the duplicate entry.
				out.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		}
	}

	public File getZipFile() {
		return zipFile;
	}
}
