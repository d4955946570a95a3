package com.elvivio.imaging.plz.xml;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.plz.PlzArchiverCallback;
import com.elvivio.imaging.svg.SvgFileCreator;
import com.elvivio.imaging.svg.SvgFileHelper;
import com.elvivio.imaging.svg.SvgImageExtractor;
import com.elvivio.utilities.BaseNameFileFilter;
import com.elvivio.utilities.ElvivioUtilities;
import com.elvivio.utilities.apps.transform.XslTransformResponseFile;
import com.elvivio.utilities.xml.transform.TransformResultFileReader;
import com.elvivio.utilities.zip.Zipper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread that processes a single *.xml file and creates a *.plz archive.
 */
public class XmlToPlzArchiverThread implements Runnable {
	private static final Log LOGGER = LogFactory.getLog(XmlToPlzArchiverThread.class);

	private String partsListXmlFileAbsPath;
	private String outputDirAbsPath;
	private String imagesDirAbsPath;
	private String tmpDirAbsPath;
	private Boolean autoHotpointImage = false;
	private PlzArchiverCallback callback;
	private GetCalloutItemsRequest calloutItemsRequest;
	
	// Objects...
	private File outputDir;
	private File tmpDir;
	private File tmpWorkDir;
	private File partsListXmlFile;
	private File imagesDir;
	private File finalSvgFile;
	private File finalImageFile;
	
	public XmlToPlzArchiverThread(String partsListXmlFileAbsPath, String outputDirAbsPath, String imagesDirAbsPath, String tmpDirAbsPath,
			Boolean autoHotpointImage, PlzArchiverCallback callback, GetCalloutItemsRequest calloutItemsRequest) throws Exception {
		
		this.partsListXmlFileAbsPath = partsListXmlFileAbsPath;
		this.outputDirAbsPath = outputDirAbsPath;
		this.imagesDirAbsPath = imagesDirAbsPath;
		this.tmpDirAbsPath = tmpDirAbsPath;
		this.autoHotpointImage = autoHotpointImage;
		this.callback = callback;
		this.calloutItemsRequest = calloutItemsRequest;
		
		init();
	}

	private void init() throws FileNotFoundException {
		partsListXmlFile = new File(this.partsListXmlFileAbsPath);
		if (!partsListXmlFile.exists()) {
			throw new FileNotFoundException(partsListXmlFileAbsPath);
		}
		
		tmpDir = new File(this.tmpDirAbsPath);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		// One work dir per XML base name, so two inputs with the same base name in different
		// folders share a work dir.
		tmpWorkDir = new File(this.tmpDir + File.separator + FilenameUtils.getBaseName(partsListXmlFile.getName()) + File.separator);
		if (tmpWorkDir.exists()) {
			// Remove any previous tmp dir for this filename
			tmpWorkDir.delete();
		}
		// Runs after the delete; File.delete only removes an empty directory, so files from an
		// earlier run can remain.
		tmpWorkDir.mkdirs();
		
		outputDir = new File(this.outputDirAbsPath);
		if (!outputDir.exists()) {
			outputDir.mkdirs();
		}
		
		imagesDir = new File(this.imagesDirAbsPath);
		if (!imagesDir.exists()) {
			// The tmp work dir and output dir are already created when this throws.
			throw new FileNotFoundException(imagesDirAbsPath);
		}
	}

	/**
	 * Finds the page file within the images directory and its subdirectories by the base name of
	 * pageFileName; shared with the txt archiver.
	 */
	public static File findPageFile(File imagesDir, String pageFileName) throws ImagingException {
		String basePageFileName = FilenameUtils.getBaseName(pageFileName);
		// Matches by base name across all subdirectories, so "page.tif" and "page.svg" both
		// qualify for a pageFile of "page.svg".
		Collection<File> candidates = FileUtils.listFiles(imagesDir, new BaseNameFileFilter(basePageFileName), TrueFileFilter.INSTANCE); 
		if (null == candidates || candidates.size() == 0 ) {
			throw new ImagingException("Unable to find any matching file in " + imagesDir + ", for " + basePageFileName);
		}
		
		File pageFileCandidate = null;
		for (File candidate : candidates) {
			// An exact name match, extension included, wins over other candidates.
			if (candidate.getName().equals(pageFileName)) {
				pageFileCandidate = candidate;
				break;
			}
		}
		// If equal file was not found, just pick the first one from candidates.
		if (null == pageFileCandidate) {
			// With no exact match the pick depends on listing order, which is not fixed.
			pageFileCandidate = candidates.iterator().next();
		}

		// If a case where no valid page was found then throw exception.
		if (null == pageFileCandidate) {
			throw new ImagingException("PageFileCandidate is null.");
		}
		return pageFileCandidate;
	}

	public String doCreateArchive()	throws Exception {
		
		// Open the parts list xml file...
		TransformResultFileReader reader = new TransformResultFileReader(partsListXmlFile, null);
		XslTransformResponseFile xmlFileInfo = reader.doRead();
		
		// Find the page file within the images directory
		// Note: Matching page file must contain the base file name in XML file. However suffix/file extension may not match.
		if (StringUtils.isNotBlank(xmlFileInfo.getPageFileName())) {
			File pageFileCandidate = findPageFile(imagesDir, xmlFileInfo.getPageFileName());

			// Determine what type of page file to process, i.e. svg or another image type
			String pageFileCandidateExtension = FilenameUtils.getExtension(pageFileCandidate.getName());

			
			// We will need to create a new svg file for the provided image file.
			if (!pageFileCandidateExtension.equalsIgnoreCase("svg")) {
				SvgFileCreator svgFileCreator = new SvgFileCreator(tmpWorkDir.getAbsolutePath(), 
						pageFileCandidate, autoHotpointImage, xmlFileInfo.getPartsListItemValues(), calloutItemsRequest);
				finalSvgFile = svgFileCreator.doCreate();
				finalImageFile = pageFileCandidate;
			} 
			else {
				SvgFileHelper svgFileHelper = new SvgFileHelper(pageFileCandidate, null);
				
				// We may need to create a new svg file as well as png file.
				if (svgFileHelper.isVectorDrawingWithoutImage()) {
					// The PNG is named after the SVG's base name, whatever the case of its extension.
					File newPngFile = new File(tmpWorkDir, FilenameUtils.getBaseName(pageFileCandidate.getName()) + ".png");
					if (newPngFile.exists()) {
						// Remove any previous file if found
						newPngFile.delete();
					}
					
					SvgImageExtractor svgImageExtractor = new SvgImageExtractor(200f, calloutItemsRequest);
					boolean generatedNewImageFile = svgImageExtractor.convertSvgToPng(pageFileCandidate, newPngFile, true);
					if (!generatedNewImageFile) {
						throw new ImagingException("Unable to extract image from svg file.");
					}
					// If a new image was generated successfully, set it to be archived
					finalImageFile = newPngFile;
					
					// Create a new svg file for archival.
					String outputFileAbsolutePath = tmpWorkDir + File.separator + pageFileCandidate.getName();
					boolean generatedNewSvgFile = svgImageExtractor.generateNewSvgFile(svgFileHelper, outputFileAbsolutePath, newPngFile.getName(), 
							xmlFileInfo.getPartsListItemValues());
					if (!generatedNewSvgFile) {
						throw new ImagingException("Unable to create svg file for page file.");
					}
					finalSvgFile = new File(outputFileAbsolutePath);
				}
				// There is nothing to do with this svg file, so we can simply use this one for archival.
				else {
					// Try to find the primary image...
					String finalImageFileName = svgFileHelper.getPrimaryImageFileName();
					// Resolved against the folder where the SVG was found, as its reference is; an
					// SVG without an image is archived without one.
					finalImageFile = null == finalImageFileName ? null : new File(pageFileCandidate.getParentFile(), finalImageFileName);
					finalSvgFile = pageFileCandidate;
				}
			}
			
			List<File> filesToZip = new ArrayList<File>();
			filesToZip.add(partsListXmlFile);
			filesToZip.add(finalSvgFile);
			// Null only for a plain SVG without an image; a named image missing on disk makes
			// the zip fail.
			if (null != finalImageFile) {
				filesToZip.add(finalImageFile);
			}
			
			// Zip up the contents
            Zipper zipper = new Zipper(outputDir, FilenameUtils.getBaseName(partsListXmlFile.getName())+ ".plz");
			zipper.zipFiles(filesToZip.toArray(new File[filesToZip.size()]));
			return zipper.getZipFile().getAbsolutePath();
		}
		// Fatal error. Could not find the name of the matching page file param from partsList.xml file
		throw new ImagingException("Unable to find pageFile attribute in partsListXmlFile: " + partsListXmlFileAbsPath);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			doCreateArchive();
			// Success is reported only after the archive was written without an exception.
			if (null != callback) {
				callback.processSuccess(partsListXmlFileAbsPath);
			}
		} catch (Exception e) {
			LOGGER.error(e);
			ElvivioUtilities.LogStackTrace(LOGGER, e);
			// Also print NullPointerException stack traces to stderr
			if (e instanceof NullPointerException) {
				e.printStackTrace();
			}
			if (null != callback) {
				// Every exception, from reading to zipping, is reported under the XML path.
				callback.processError(partsListXmlFileAbsPath, e);
			}
		}
		
	} // end run method

}
