package com.elvivio.imaging.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a utility class that provides various services related to manipulating files.
 */
public class FileProcessingHelper {
	/**
	 * All methods are static; the class keeps no state besides the logger.
	 */
	private static final Log logger = LogFactory.getLog(FileProcessingHelper.class);
	private static final int BUFFER = 2048;

	/**
	 * This inner class identifies the supported 'scanned' file
	 */
	public enum ImageFormat {
		/**
		 * Lowercase constants so name() gives the format string directly.
		 */
		png, jpg
	};


	/**
	 * 
	 * @param dirName             The directory 
	 * @param makeDir             Whether the directory should be created if it does not exist
	 * @return true if path received is a readable and writable directory
	 * 
	 * This method allows the caller to specify if when the name passed does not point to an actual directory then 
	 * the method should create it.
	 * 
	 * This method will indicate failure if the directory does not exist and is not to be created,
	 * or if it cannot be read or written.
	 */
	public static boolean checkDirectory( String dirName, boolean makeDir ) {
		logger.debug("checking directory: "+dirName+", with makeDir="+makeDir);
		boolean result = true;
		File f = new File(dirName);
		// An existing directory is never recreated; a failed mkdirs only logs a warning, and the
		// read/write check below then decides the result.
		if( !f.isDirectory() ) {
			if (makeDir) {
				if (f.mkdirs()) {
					//success
					f.setReadable(true, false);
					f.setWritable(true, false);
					logger.debug("created dir: "+f.getAbsolutePath()+", and set readable and writable to true");
				} else {
					logger.warn("tried but failed to create directory: "+f.getAbsolutePath());
				}
			} else {
				logger.debug(dirName+" is not a directory.");
				result = false;
			}
		}
		// Runs even after a successful create, so the result reflects actual permissions.
		if ( ! ( f.canRead()  &&  f.canWrite() ) ) {
			logger.debug("unable to read or write from "+dirName);
			result = false;
		}
		if ( result ) {
			logger.debug(dirName+" is ok.");
		}
		return result;
	}

	
	/**
	 * @param  dirPath a path to a directory
	 * @return true if a directory exists at path dirPath
	 */
	public static boolean checkDirectoryExists( String dirPath ) {
		logger.debug("begin checkDirectoryExists with path: "+dirPath);
		// A blank path returns false before a File is built from it.
		if (StringUtils.isBlank(dirPath)) { 
			return false;
		}
		File dirToCheck = new File( dirPath );
		return dirToCheck.isDirectory();
	}

	
	/**
	 * @param  dirPath A path to a directory
	 * @param  fileName The name of a file
	 * @return true if a file exists at path dirPath with name fileName
	 */
	public static boolean checkFileExists( String dirPath, String fileName ) {
		logger.debug("begin checkFileExists, looking for file: "+fileName+" in: "+dirPath);
		if (StringUtils.isBlank(dirPath) || StringUtils.isBlank(fileName) ) { 
			return false;
		}
		File fileToCheck = new File( dirPath, fileName );
		return fileToCheck.exists();
	}

	
	/**
	 * @param absolutePath The absolute path of the zip file
	 * @param fileName The name of the zip file
	 * @throws Exception
	 */
	public static void unzipFile( String absolutePath, String fileName) throws Exception {
		logger.debug("begin unzipFile: "+absolutePath+ File.separator +fileName);
		try {
			unzipFileBase(absolutePath, fileName, false);
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is wrapped into a new message only; its stack trace is
			// printed above, not chained.
			throw new Exception("Caught exceptiong unzipping file, " + absolutePath + File.separator + fileName +" : "+ e.getMessage() );
		}
	}

	
	/**
	 * @param absolutePath The absolute path of the zip file
	 * @param fileName The name of the zip file
	 * @throws Exception
	 */
	public static void unzipFileWithHierarcy( String absolutePath, String fileName) throws Exception {
		logger.debug("begin unzipFileWithHierarcy: "+absolutePath + File.separator + fileName);
		try {
			unzipFileBase(absolutePath, fileName, true);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Caught exceptiong unzipping file, " + absolutePath + File.separator + fileName +" : "+ e.getMessage() );
		}
	}
	
	
	
	/**
	 * Worker method for the methods 
	 * {@link #unzipFile(String, String)} and
	 * {@link #unzipFileWithHierarcy(String, String)}
	 * 
	 * @param absolutePath The absolute path of the zip file
	 * @param fileName The name of the zip file
	 * @param isMakeDirectoryAutomatically 
	 * @throws ZipException
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private static void unzipFileBase( String absolutePath, String fileName, boolean isMakeDirectoryAutomatically ) throws ZipException, IOException, FileNotFoundException {

		BufferedOutputStream dest = null;
		BufferedInputStream is = null;

		File archiveFile = new File( absolutePath, fileName );
		// Entries are extracted into absolutePath itself, the directory that holds the zip file.
		ZipFile zipfile = new ZipFile(archiveFile);
		Enumeration<?> e = zipfile.entries();

		while ( e.hasMoreElements() ) {

			ZipEntry entry = (ZipEntry)e.nextElement();
			logger.debug("extracting: " + entry);

			// never write outside of the target directory
			if (!isInsideDirectory(absolutePath, entry.getName())) {
				logger.warn("skipping zip entry outside of target directory: " + entry.getName());
				continue;
			}

			if (entry.isDirectory()) {
				if (isMakeDirectoryAutomatically) {
					// create the directory including any missing parents
					new File(absolutePath + File.separator + entry.getName()).mkdirs();
				} else {
					// create only the directory itself
					new File(absolutePath + File.separator + entry.getName()).mkdir();
				}
			} else {
				if (isMakeDirectoryAutomatically) {
					// In hierarchy mode the parent directories of a file entry are created before
					// writing it.
					File parent = new File(absolutePath + File.separator + entry.getName()).getParentFile();
					if (parent != null)
						parent.mkdirs();
				}

				is = new BufferedInputStream(zipfile.getInputStream(entry ));

				int count;
				byte[] data = new byte[BUFFER];
				// An existing file with the same name is overwritten.
				FileOutputStream fos = new FileOutputStream( absolutePath + File.separator + entry.getName() );
				dest = new BufferedOutputStream(fos, BUFFER);
				while ((count = is.read(data, 0, BUFFER)) != -1) {
					dest.write(data, 0, count);
				}
				//close the output streams after write
				dest.flush();
				dest.close();
				// close the i/ps stream
				is.close();
			}
		}
		zipfile.close();
	}


	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix comparison.
	 */
	private static boolean isInsideDirectory( String absolutePath, String entryName ) throws IOException {
		String basePath = new File(absolutePath).getCanonicalPath();
		String targetPath = new File(absolutePath + File.separator + entryName).getCanonicalPath();
		// The separator is appended so a sibling like "/tmp/outx" does not match base "/tmp/out".
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	
	/**
	 * @param srcFile The file to be gzipped
	 * @return the compressed/gzipped file
	 * @throws Exception 
	 */
	public static File gzipFile( File srcFile ) throws Exception {

		// The output name is the source path plus "z", e.g. "a.svg" becomes "a.svgz".
		File fileSVGZ     = new File(srcFile.getAbsolutePath() + "z");
		// The streams are closed when the block ends, also when reading or writing fails.
		try (FileInputStream fis   = new FileInputStream( srcFile );      // input stream that reads in source file
			FileOutputStream fos = new FileOutputStream(fileSVGZ);     // output stream for writing the compressed file
			GZIPOutputStream gos  = new GZIPOutputStream(fos)) {         // gzip stream that writes to the compressed file

			// Read in the uncompressed file, parse through it and write compressed 
			// stream to another file
			int byteCount = 0;
			byte readBuffer[] = new byte[BUFFER];
			while ((byteCount = fis.read(readBuffer)) != -1) {
				gos.write ( readBuffer, 0, byteCount );
			}

			gos.finish();
		}

		// Delete the uncompressed source file once compressed copy has been created
		srcFile.delete();

		// retrun the compressed file
		return fileSVGZ;
	}

		
	
	/**
	 * gunzip a file
	 * @param srcGzipFile The gzipped file to be uncompressed
	 * @param destFile The resultant uncompressed file
	 * @param deleteSrcGzipFile Controls if the source file should be deleted
	 * @throws Exception
	 */
	public static void gunzipFile(File srcGzipFile, File destFile, boolean deleteSrcGzipFile) throws Exception {
		logger.debug("Begin gunzipFile, srcFile: " + srcGzipFile.getAbsolutePath() + ", destFile: " + destFile.getAbsolutePath());

		// FileOutputStream would create the file anyway; an existing destination is truncated.
		if ( ! destFile.exists() ) {
			destFile.createNewFile();
		}
		// The streams are closed when the block ends, also when the data is not gzip or a read or
		// write fails.
		try (FileInputStream fis    = new FileInputStream( srcGzipFile );      // input stream that reads in source file
			GZIPInputStream gis    = new GZIPInputStream(fis);                // gzip stream that reads in compressed file and uncompresses it
			FileOutputStream fos   = new FileOutputStream(destFile)) {        // Output stream that writes a decompress stream to a file

			// Read in the compressed file and write the uncompressed 
			// stream to another file
			int byteCount = 0;
			byte readBuffer[] = new byte[BUFFER];
			while ((byteCount = gis.read(readBuffer)) != -1) {
				fos.write ( readBuffer, 0, byteCount );
			}
		}

		// Delete the compressed source file once uncompressed copy has been created
		if (deleteSrcGzipFile) {
			// Deletion happens only after decompression completes without throwing.
			srcGzipFile.delete();
		}
	}
}
