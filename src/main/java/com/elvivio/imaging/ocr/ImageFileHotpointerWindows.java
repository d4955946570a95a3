/*
 * Finds candidate callout regions in a raster image with a JavaCV detector chosen by the request,
 * reads each region with OCR, cleans the text and turns accepted texts into callout items.
 * getCalloutItems drives the whole path. It checks the source, converts an unsupported format to a
 * png beside it, runs the detector and saves each bounding box as its own png in the temp dir. It
 * then OCRs and scrubs each region and wraps non-blank results as BlobHotpoint objects, which are
 * filtered into the inherited calloutItems list that gets returned.
 */
package com.elvivio.imaging.ocr;

import com.elvivio.imaging.CustomImageConverter;
import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.meansquaredocr.handler.MeanSquaredOcrTask;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.javacv.ContourShape;
import com.elvivio.javacv.ContourShapes;
import com.elvivio.javacv.JavaCVUtil;
import com.elvivio.javacv.JavaCvApi;
import com.elvivio.javacv.SupportedAlgorithms;
import com.elvivio.javacv.SupportedImageTypes;
import com.elvivio.javacv.TemplateMatching;
import com.elvivio.javacv.TemplateMatchingVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bytedeco.opencv.opencv_core.CvRect;

public class ImageFileHotpointerWindows extends AbstractImageFileHotpointer implements ImageFileHotpointerApi {

    private static final Log LOGGER = LogFactory.getLog(ImageFileHotpointerWindows.class);

    static {
        // These are the characters scrubTextCandidate turns into a digit, e.g. 'O' and 'C' become
        // 0 and ':' becomes 8. Case matters, so 'Z' and 'z' each need their own key.
        lettersToNumbersMap.put('o', 0);
        lettersToNumbersMap.put('O', 0);
        lettersToNumbersMap.put('C', 0);
        lettersToNumbersMap.put('l', 1);
        lettersToNumbersMap.put('I', 1);
        lettersToNumbersMap.put('j', 1);
        lettersToNumbersMap.put('Z', 2);
        lettersToNumbersMap.put('z', 2);
        lettersToNumbersMap.put('t', 4);
        lettersToNumbersMap.put('S', 5);
        lettersToNumbersMap.put(':', 8);
        lettersToNumbersMap.put('s', 8);
        lettersToNumbersMap.put('B', 8);
        lettersToNumbersMap.put('g', 9);
    }

    public ImageFileHotpointerWindows(String sourceImageFileAbsolutePath, String tempDirAbsolutePath, Set<String> partsListItemValues) {
        super(sourceImageFileAbsolutePath, tempDirAbsolutePath, partsListItemValues);
    }

    /**
     * Every failure is caught below and rethrown as ImagingException with the same message,
     * including a missing file, an unknown algorithm or shape name, and errors from conversion or
     * detection. A null request falls back to the default blob finder request.
     */
    @Override
    public List<CalloutItem> getCalloutItems(GetCalloutItemsRequest request) throws ImagingException {

        try {
            // if the file has no extension or an unsupported one, convert it to a png
            // next to the source image and use that instead
            // source image file must exist
            File imgFile = new File(sourceImageFileAbsolutePath);
            if (!imgFile.exists()) {
                throw new Exception("Source image file not found: " + sourceImageFileAbsolutePath);
            }

            sourceImageFileName = FilenameUtils.getBaseName(imgFile.getName());
            String sourceImageFileExt = FilenameUtils.getExtension(imgFile.getName());
            if (!SupportedImageTypes.getStringValues().contains(sourceImageFileExt.toLowerCase())) {
                File outfile = new File(imgFile.getParentFile(), sourceImageFileName + ".png");

                if (outfile.exists()) {
                    outfile.delete();
                }

                CustomImageConverter imageConverter = new CustomImageConverter();
                imageConverter.convertImage(new File(sourceImageFileAbsolutePath), outfile, "png");
                // The inherited fields are reassigned, so detection and the region file names from
                // here on use the converted png, and the fields still point at it after the call
                // returns.
                sourceImageFileAbsolutePath = outfile.getAbsolutePath();
                sourceImageFileName = FilenameUtils.getBaseName(outfile.getName());
            }

            if (request == null) {
                request = GetCalloutItemsRequest.getDefaultBlobFinderCalloutItemsRequest();
            }
            JavaCvApi algorithm = null;
            // The algorithm name must equal the enum constant's toString exactly, and any other
            // name reaches the final else and throws. A null name also throws, because equals is
            // called on it.
            if (request.getAlgorithm().equals(SupportedAlgorithms.BLOB_FINDER.toString())) {
                algorithm = new com.elvivio.javacv.BlobFinder(request.getDebug(), tmpDirAbsPath);
                algorithm.find(request.getMinArea(), request.getMaxArea(), sourceImageFileAbsolutePath);
            }
            else if (request.getAlgorithm().equals(SupportedAlgorithms.CONTOUR_SHAPE.toString())) {
                algorithm = new ContourShape(request.getDebug(), tmpDirAbsPath);
                algorithm.find(request.getMinArea(), request.getMaxArea(), ContourShapes.valueOf(request.getShape()), sourceImageFileAbsolutePath);
            }
            else if (request.getAlgorithm().equals(SupportedAlgorithms.TEMPLATE_MATCHING.toString())) {
                ArrayList<TemplateMatchingVO> templates = new ArrayList<TemplateMatchingVO>();
                for (com.elvivio.imaging.ocr.vo.TemplateMatchingVO vo : request.getTemplateMatchingVO()) {
                    // Each request template becomes a JavaCV template. Its boxed threshold is
                    // unboxed, so a null threshold throws.
                    templates.add(new TemplateMatchingVO(vo.getThreshold().floatValue(), vo.getFileNameAndPath()));
                }
                algorithm = new TemplateMatching(request.getDebug(), tmpDirAbsPath);
                algorithm.find(templates, sourceImageFileAbsolutePath);
            }
            else {
                throw new Exception("Unsupported algorithm: " + request.getAlgorithm());
            }

            // create sub images from the bounding boxes that have been found by JavaCV
            JavaCVUtil.saveImageRegions(tmpDirAbsPath, sourceImageFileAbsolutePath, algorithm.getBoundingBoxes(), sourceImageFileName + "_");

            // run ocr on the sub image of each bounding box and log the results
            List<BlobHotpoint> blobHotpoints = new ArrayList<BlobHotpoint>();
            // Index i ties bounding box i to the region file that saveImageRegions wrote for it:
            // with base name fig, box 3 is read from fig_3.png in the temp dir. A box whose file
            // is absent is skipped.
            for (int i = 0; i < algorithm.getBoundingBoxes().size(); i++) {
                File blobImage = new File(tmpDirAbsPath, sourceImageFileName + "_" + i + ".png");

                if (blobImage.exists()) {
                    String textContentCandidate = ocrTmpPngImage(blobImage);
                    textContentCandidate = scrubTextCandidate(textContentCandidate);
                    LOGGER.info("" + i + ": " + textContentCandidate);

                    // OCR failures come back as an empty string and a null text stays null through
                    // scrubbing, so both are dropped here, as is any text that scrubbing left
                    // empty.
                    if (StringUtils.isNotBlank(textContentCandidate)) {
                        CvRect cvRect = algorithm.getBoundingBoxes().get(i);

                        BlobHotpoint blobHotpoint = new BlobHotpoint();
                        blobHotpoint.setTextContent(textContentCandidate);
                        // The descriptor takes start and end x, then start and end y. A box at x
                        // 10, y 20 with width 30 and height 15 gives 10, 40, 20, 35, and the last
                        // argument is 0.
                        blobHotpoint.setBlobDescriptor(new BlobDescriptor(cvRect.x(), cvRect.x() + cvRect.width(), cvRect.y(), cvRect.y() + cvRect.height(), 0));
                        blobHotpoints.add(blobHotpoint);

                        if (logBlobHotpoints && LOGGER.isDebugEnabled()) {
                            LOGGER.debug(blobHotpoint);
                        }
                    }
                }
            }

            // Hotpoints become callout items first, and the parts-list scrub then runs on the same
            // hotpoint list.
            createHotpointElementsFromBlobHotpoints(blobHotpoints);
            scrubBlobHotpointsAgainstPartsListItemValues(blobHotpoints);

            if (cleanupTmpFiles) {
                cleanupSubImageFiles();
            }

            return calloutItems;
        }
        catch (Exception e) {
            throw new ImagingException(e.getMessage(), e);
        }
    }

    /**
     * Removes whitespace and replaces letters that are commonly misread digits.
     *
     * @param textCandidate the textCandidate to scrub
     * @return the scrubbed text content
     */
    private String scrubTextCandidate(String textCandidate) {

        // remove whitespace
        String newTextCandidate = StringUtils.replaceEach(textCandidate,
                new String[]{" ", "\r", "\n", "\t"},
                new String[]{"", "", "", ""});

        // replaceEach returns null for null input, so a null OCR result passes through unchanged.
        if (null == newTextCandidate) {
            return newTextCandidate;
        }

        // check against known good partsListItemValues, if found, return the value
        if (null != partsListItemValues && partsListItemValues.contains(newTextCandidate)) {
            return newTextCandidate;
        }

        // simple letter to digit replacement
        String scrubbedTextCandidate = "";
        // Digits and unmapped characters are copied, and mapped ones are replaced by their digit,
        // so lO5 becomes 105 and A:1 becomes A81.
        for (int i = 0; i < newTextCandidate.length(); i++) {
            char c = newTextCandidate.charAt(i);
            if (Character.isDigit(c)) {
                scrubbedTextCandidate += c;
            }
            else if (lettersToNumbersMap.containsKey(c)) {
                scrubbedTextCandidate += lettersToNumbersMap.get(c);
            }
            else {
                scrubbedTextCandidate += c;
            }
        }

        return scrubbedTextCandidate;
    }

    /**
     * Returns the OCR text of one region image, which getCalloutItems passes straight to
     * scrubTextCandidate.
     */
    private String ocrTmpPngImage(File tmpPngFile) {
        try {
            // Any OCR exception is logged and turns into an empty result, which the caller
            // treats as "no text".
            MeanSquaredOcrTask task = new MeanSquaredOcrTask(0, tmpPngFile.getAbsolutePath(), null);
            return task.doOcr();
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return "";
        }
    }

    /**
     * Offers each hotpoint in list order. Only those whose text passes
     * shouldCreateHotpointForTextContentValue end up in calloutItems.
     */
    private void createHotpointElementsFromBlobHotpoints(List<BlobHotpoint> blobHotpoints) {

        for (BlobHotpoint bh : blobHotpoints) {
            createCalloutItemFromBlobHotpoint(bh.getTextContent(), bh);
        }
    }

    private boolean createCalloutItemFromBlobHotpoint(final String textContent, final BlobHotpoint bh) {
        if (!shouldCreateHotpointForTextContentValue(textContent)) {
            return false;
        }

        CalloutItem ci = bh.toCalloutItem();
        // The text is set from the argument after conversion, so the callout item carries the
        // scrubbed text.
        ci.setTextContent(textContent);
        calloutItems.add(ci);
        return true;
    }
}
