/*
 * Finds callout labels in an image file. The image is loaded and reduced to a black-and-white
 * mask, BlobFinder splits the mask into blobs, and each blob is cropped, padded, scaled up three
 * times with Hqx and read by MeanSquaredOcrTask from a temp PNG. Accepted texts are merged row by
 * row into CalloutItems, which are added to the inherited calloutItems list that getCalloutItems
 * returns. validateImageFile must run before validateDataBuffer, because the second reads the
 * srcImage, width and height that the first sets, and then sets srcData and processingMode for the
 * conversion loop.
 */
package com.elvivio.imaging.ocr;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.hqx.Hqx_3x;
import com.elvivio.imaging.ocr.hqx.RgbYuv;
import com.elvivio.imaging.ocr.meansquaredocr.handler.MeanSquaredOcrTask;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.utilities.ElvivioUtilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.RasterFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImageFileHotpointerNonWindows extends AbstractImageFileHotpointer implements ImageFileHotpointerApi {

    private static final Log LOGGER = LogFactory.getLog(ImageFileHotpointerNonWindows.class);

    // blob detector tuning values
    private static int MIN_MASS = 10;
    /**
     * Passed with MIN_MASS to detectBlobs as the mass bounds for the blobs it reports.
     */
    private static int MAX_MASS = 1000;
    /**
     * A pixel turns white only when its channel average is above this value: (200, 200, 170)
     * averages 190 and turns black, while (200, 200, 200) averages 200 and turns white.
     */
    private static int MONO_THRESHOLD = 192;

    /**
     * Every single character of the parts list values, each as a one-character string, e.g. {"12",
     * "A3"} gives {"1", "2", "A", "3"}. It stays null when no parts list was given, which lets any
     * OCR text through.
     */
    private Set<String> partsListItemAndCharValues = null;

    /**
     * Raw bytes of the image's only data bank, 3 or 4 per pixel as processingMode records. width
     * and height follow srcImage, also after convertToRGB replaces it.
     */
    byte[] srcData = null;
    int width = 0;
    int height = 0;
    // 0 = RGB layout, 1 = ARGB layout
    int processingMode = 0;

    static {
        // Runs once when the class loads, before any instance can call Hqx_3x.
        RgbYuv.hqxInit();

        // this is a static structure, initialize once
        lettersToNumbersMap.put('Z', 2);
        // scrubTextCandidate swaps these letters for the mapped digit, e.g. 'S' becomes 5 and 'l'
        // becomes 1. Only upper-case B and S are mapped, so 'b' and 's' stay letters.
        lettersToNumbersMap.put('z', 2);
        lettersToNumbersMap.put('L', 1);
        lettersToNumbersMap.put('l', 1);
        lettersToNumbersMap.put('I', 1);
        lettersToNumbersMap.put('i', 1);
        lettersToNumbersMap.put('o', 0);
        lettersToNumbersMap.put('O', 0);
        lettersToNumbersMap.put('B', 8);
        lettersToNumbersMap.put('S', 5);
    }

    public ImageFileHotpointerNonWindows(String sourceImageFileAbsolutePath, String tempDirAbsolutePath, Set<String> partsListItemValues) {
        super(sourceImageFileAbsolutePath, tempDirAbsolutePath, partsListItemValues);
        // Built from the same set the superclass stored; a null parts list leaves the character
        // set null rather than empty.
        if (null != partsListItemValues) {
            partsListItemAndCharValues = new HashSet<>();
            for (String s : partsListItemValues) {
                for (char c : s.toCharArray()) {
                    partsListItemAndCharValues.add(String.valueOf(c));
                }
            }
        }
    }

    @Override
    public List<CalloutItem> getCalloutItems(GetCalloutItemsRequest request) throws ImagingException {

        validateImageFile();
        validateDataBuffer();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Loaded image: '%s', width: %d, height: %d, num bytes: %d\n", sourceImageFileAbsolutePath, width, height, srcData.length));
        }

        // Convert to monochrome
        byte[] monoData = new byte[width * height];

        // srcPtr moves 3 or 4 bytes per pixel while monoPtr moves 1, so monoData, which is width
        // times height bytes long, is filled exactly when the source bytes run out.
        int srcPtr = 0;
        int monoPtr = 0;

        while (srcPtr < srcData.length) {
            int val = 0;

            // In the 4-byte layout the first byte of each pixel is skipped and the next three are
            // averaged. The & 0xFF undoes Java's signed bytes: without it a stored 200 reads as
            // -56 and drags the average down.
            if (processingMode == 1) {

                // ARGB layout
                val = (((srcData[srcPtr + 1] & 0xFF) + (srcData[srcPtr + 2] & 0xFF) + (srcData[srcPtr + 3] & 0xFF)) / 3);
                monoData[monoPtr] = val > MONO_THRESHOLD ? (byte) 255 : (byte) 0;
                srcPtr += 4;
                monoPtr++;
            } else if (processingMode == 0) {

                // RGB layout
                val = (((srcData[srcPtr] & 0xFF) + (srcData[srcPtr + 1] & 0xFF) + (srcData[srcPtr + 2] & 0xFF)) / 3);
                monoData[monoPtr] = val > MONO_THRESHOLD ? (byte) 255 : (byte) 0;
                srcPtr += 3;
                monoPtr++;
            } else {
                // validateDataBuffer assigns only 0 or 1, so this branch is not reached after it.
                throw new ImagingException("Unexpected processingMode. Should be MODE_RGB or MODE_ARRB image. ");
            }
        }

        // Find blobs in the image
        byte[] dstData = new byte[srcData.length]; // contains the image data output

        // detectBlobs reports its blobs through blobList, which the loop below walks in order.
        BlobFinder finder = new BlobFinder(width, height);

        ArrayList<BlobDescriptor> blobList = new ArrayList<BlobDescriptor>(); // contains the list of detected blobs

        finder.detectBlobs(monoData, dstData, MIN_MASS, MAX_MASS, (byte) 0, blobList, processingMode);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Found %d blobs:\n", blobList.size()));
        }

        List<BlobHotpoint> blobHotpoints = new ArrayList<>();

        // i numbers only the blobs that get cropped, giving temp files _0, _1 and so on, which
        // share the prefix that cleanupSubImageFiles deletes.
        int i = 0;
        for (BlobDescriptor blob : blobList) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(blob);
            }
            BlobHotpoint blobHotpoint = new BlobHotpoint();
            blobHotpoint.setBlobDescriptor(blob);
            try {
                // create sub image based on blob and create hotpoint/output sub image
                int w = blob.getWidth();
                int h = blob.getHeight();

                // A blob with no width or height gets no crop and no temp file, and does not
                // advance i.
                if (w > 0 && h > 0) {
                    // Grows the box by one pixel on each side where the image goes on, so a blob at
                    // an image edge stays inside the raster.
                    int subX = Math.max(blob.xMin - 1, 0);
                    int subY = Math.max(blob.yMin - 1, 0);
                    // E.g. a blob from x 20 to 29 in a 100-pixel-wide image crops from x 19 with
                    // width min(31, 100) - 19 = 12; a blob from x 0 to 9 crops from 0 with width
                    // 11, because the left margin is clamped.
                    BufferedImage subImage = srcImage.getSubimage(subX, subY, Math.min(blob.xMax + 2, width) - subX, Math.min(blob.yMax + 2, height) - subY);

                    // draw the sub image onto a white canvas with a 5 pixel border, backed by an int raster for Hqx_3x.hq3x_32_rb
                    BufferedImage subImageWrapper = new BufferedImage(subImage.getWidth() + 10, subImage.getHeight() + 10,
                            processingMode == 0 ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
                    Graphics2D g = subImageWrapper.createGraphics();
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, subImageWrapper.getWidth(), subImageWrapper.getHeight());
                    // The 5-pixel offset together with the 10 extra pixels leaves an equal white
                    // margin on every side of the crop.
                    g.drawImage(subImage, null, 5, 5);

                    // The INT_RGB and INT_ARGB types are backed by a DataBufferInt, so this cast
                    // holds and the scaler gets the wrapper's pixels as packed ints.
                    int[] data = ((DataBufferInt) subImageWrapper.getRaster().getDataBuffer()).getData();

                    // Create a 3X image
                    BufferedImage magnifiedImage = new BufferedImage(subImageWrapper.getWidth() * 3, subImageWrapper.getHeight() * 3, BufferedImage.TYPE_INT_ARGB);
                    // hq3x writes straight into this backing array, which fills magnifiedImage
                    // with no copy back. A 12 by 13 crop becomes a 22 by 23 wrapper and a 66 by 69
                    // result.
                    int[] magnifiedPixels = ((DataBufferInt) magnifiedImage.getRaster().getDataBuffer()).getData();

                    Hqx_3x.hq3x_32_rb(data, magnifiedPixels, subImageWrapper.getWidth(), subImageWrapper.getHeight());

                    String textContentCandidate = null;
                    if (null != magnifiedImage) {
                        // Named '<base>_<i>.png' in the temp directory, e.g. 'pump_3.png' for the
                        // fourth cropped blob of 'pump.jpg', so cleanupSubImageFiles can find it
                        // later.
                        File outputImage = new File(tmpDirAbsPath, sourceImageFileName + "_" + i + ".png");
                        ImageIO.write(magnifiedImage, "png", outputImage);

                        // An OCR failure comes back as an empty string, which the blank check
                        // below rejects, so that blob is dropped and the call goes on.
                        textContentCandidate = ocrTmpPngImage(outputImage);
                        textContentCandidate = scrubTextCandidate(textContentCandidate);
                        // a candidate is kept if it matches any single character found in the parts list item values
                        if (StringUtils.isNotBlank(textContentCandidate) && (null == partsListItemAndCharValues || partsListItemAndCharValues.contains(textContentCandidate))) {
                            // partsListItemAndCharValues holds only one-character strings, so a
                            // longer candidate reaches this point only when no parts list was
                            // given.
                            blobHotpoint.setTextContent(textContentCandidate);
                            blobHotpoints.add(blobHotpoint);
                            if (logBlobHotpoints && LOGGER.isDebugEnabled()) {
                                LOGGER.debug(blobHotpoint);
                            }
                        }
                    }
                    // i advances for every cropped blob, accepted or not, so the file numbers
                    // follow crop order rather than the order of accepted hotpoints.
                    i++;
                }
            } catch (IOException e) {
                // A temp file that cannot be written or read ends the whole call, and the cleanup
                // step below does not run.
                throw new ImagingException(e.getMessage(), e);
            } catch (RasterFormatException rfe) {
                // getSubimage throws this when the requested rectangle falls outside the image; it
                // also ends the call.
                throw new ImagingException(rfe.getMessage(), rfe);
            }
        }

        createHotpointElementsFromBlobHotpoints(blobHotpoints);
        // The joined callout texts were filtered by the parts list above; the single-character
        // blobs are scrubbed against it only afterwards, as ImageFileHotpointerWindows does.
        scrubBlobHotpointsAgainstPartsListItemValues(blobHotpoints);

        // True unless a temp directory was passed to the constructor or setCleanupTmpFiles(false)
        // was called.
        if (cleanupTmpFiles) {
            cleanupSubImageFiles();
        }
        // Returns the inherited list itself, holding each callout that
        // createCalloutItemFromBlobHotpoint appended.
        return calloutItems;
    }

    /**
     * Strips spaces, tabs and line breaks. Then, for a text longer than one character that a
     * non-null parts list does not contain, it replaces each letter found in lettersToNumbersMap
     * with its digit. E.g. ' 1S\n' becomes '1S', and with parts list {"15"} it then becomes '15';
     * a single 'S' is never changed. The result is not checked against the parts list again here,
     * and a null input comes back null.
     */
    private String scrubTextCandidate(String textCandidate) {
        String newTextCandidate = StringUtils.replaceEach(textCandidate, new String[] { " ", "\r", "\n", "\t" }, new String[] { "", "", "", "" });
        if (null != newTextCandidate && newTextCandidate.length() > 1) {
            // for text with length greater than 1 if the textContent value was not found in the parts list items, then
            // we apply number replacement heuristics
            if (null == partsListItemValues || partsListItemValues.contains(newTextCandidate)) {
                // do nothing here
            } else {
                String scrubbedTextCandidate = "";
                for (int i = 0; i < newTextCandidate.length(); i++) {
                    char c = newTextCandidate.charAt(i);
                    if (Character.isDigit(c)) {
                        scrubbedTextCandidate += c;
                    } else {
                        if (lettersToNumbersMap.containsKey(c)) {
                            // Concatenating the Integer appends its decimal digit, e.g. 'O' adds
                            // '0'.
                            scrubbedTextCandidate += lettersToNumbersMap.get(c);
                        } else {
                            scrubbedTextCandidate += c;
                        }
                    }
                }
                newTextCandidate = scrubbedTextCandidate;
            }
        }
        return newTextCandidate;
    }

    private void validateImageFile() throws ImagingException {
        try {
            File imgFile = new File(sourceImageFileAbsolutePath);
            // The base name, e.g. 'pump' for '/data/pump.jpg', prefixes every temp file that this
            // instance writes and deletes.
            sourceImageFileName = FilenameUtils.getBaseName(imgFile.getName());
            // ImageIO.read returns null for formats it cannot decode.
            srcImage = ImageIO.read(imgFile);
            if (null == srcImage) {
                throw new ImagingException("Unable to read image file: " + imgFile.getAbsolutePath());
            }
            width = srcImage.getWidth();
            height = srcImage.getHeight();
        } catch (IOException ioE) {
            throw new ImagingException(ioE.getMessage(), ioE);
        }
    }

    private void validateDataBuffer() throws ImagingException {
        // get byte array of image data
        Raster raster = srcImage.getData();
        DataBuffer buffer = raster.getDataBuffer();
        int type = buffer.getDataType();
        if (type != DataBuffer.TYPE_BYTE)
            throw new ImagingException("Wrong image data type.  Found " + type + ", but expected " + DataBuffer.TYPE_BYTE);

        if (buffer.getNumBanks() != 1)
            throw new ImagingException("Wrong image data format.  Found " + buffer.getNumBanks() + ", but expected != 1.");

        DataBufferByte byteBuffer = (DataBufferByte) buffer;
        srcData = byteBuffer.getData(0);// byte layout depends on the color model
        // The byte count per pixel decides the layout. A 100 by 50 image with 20000 bytes is mode
        // 1, with 15000 bytes it is mode 0, and with 5000 bytes, one per pixel, it is neither and
        // gets converted.
        if (srcData.length == (width * height * 4)) {
            processingMode = 1;
        } else if (srcData.length == (width * height * 3)) {
            processingMode = 0;
        } else {
            LOGGER.info(sourceImageFileName + ": Unexpected image data size. Should be RGB or ARBG image. Converting to RBG. w=" + width + ", h=" + height + ", srcData.length=" + srcData.length);
            convertToRGB();
            // Runs the checks again on the converted image, so srcData and processingMode come
            // from its new raster.
            validateDataBuffer();
        }
    }

    private void convertToRGB() throws ImagingException {
        // Copies pixels into RGB, writes them to a new "<base>_rgb<n>.png" in the temp dir and reads
        // them back to get a byte-backed layout, then deletes that file.
        BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Copying through getRGB and setRGB turns any color model into packed RGB; the INT_RGB
        // target drops alpha.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bi.setRGB(x, y, srcImage.getRGB(x, y));
            }
        }
        try {
            // createTempFile adds a unique number to the prefix, so the name cannot clash with an
            // existing file; the name also begins with the base name and an underscore, like the
            // per-blob files.
            File f = File.createTempFile(FilenameUtils.getBaseName(sourceImageFileAbsolutePath) + "_rgb", ".png", new File(tmpDirAbsPath));
            ImageIO.write(bi, "png", f);
            srcImage = ImageIO.read(f);
            f.delete();
            // width and height are read again from the decoded file before validateDataBuffer
            // checks its byte length again.
            width = srcImage.getWidth();
            height = srcImage.getHeight();
        } catch (Exception e) {
            LOGGER.info(sourceImageFileName + ": error converting to rgb: " + e.getMessage());
            ElvivioUtilities.LogStackTrace(LOGGER, e);
            throw new ImagingException(e.getMessage(), e);
        }
    }

    /**
     * Any OCR exception is logged and turned into an empty string, so one bad blob does not abort
     * the image.
     */
    private String ocrTmpPngImage(File tmpPngFile) {
        try {
            MeanSquaredOcrTask task = new MeanSquaredOcrTask(0, tmpPngFile.getAbsolutePath(), null);
            return task.doOcr();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return "";
        }
    }

    /**
     * Callouts are built row by row. A row of one blob uses that blob's own text. A longer row is
     * sorted by xMin and split into runs of nearby blobs, and each run's texts are joined in x
     * order and tried as one callout anchored on its leftmost blob. E.g. neighbouring '1' and '2'
     * give '12', which is kept if the parts list contains '12'; with parts list {"1", "2"} the
     * joined text fails and each blob gets its own callout.
     */
    private void createHotpointElementsFromBlobHotpoints(List<BlobHotpoint> blobHotpoints) {
        MultiMap blobHotpointYMap = BlobHotpoint.createYPositionMultiMap(blobHotpoints);
        for (Object rowKey : blobHotpointYMap.keySet()) {
            @SuppressWarnings("unchecked")
            List<BlobHotpoint> blobHotpointList = (List<BlobHotpoint>) blobHotpointYMap.get(rowKey);
            if (blobHotpointList.size() == 1) {
                createCalloutItemFromBlobHotpoint(blobHotpointList.get(0).getTextContent(), blobHotpointList.get(0));
            } else {
                // group the row by x position and create hotpoints from there
                Collections.sort(blobHotpointList, BlobHotpoint.getXMinComparator());
                MultiMap blobHotpointXMap = BlobHotpoint.createXPositionMultiMap(blobHotpointList);

                for (Object groupKey : blobHotpointXMap.keySet()) {
                    @SuppressWarnings("unchecked")
                    List<BlobHotpoint> xMapHotpointList = (List<BlobHotpoint>) blobHotpointXMap.get(groupKey);
                    Collections.sort(xMapHotpointList, BlobHotpoint.getXMinComparator());
                    String concatenatedTextContent = "";
                    // Blobs close together are concatenated into one text; if that text is not accepted,
                    // each blob gets its own hotpoint instead

                    for (BlobHotpoint groupBlobHotpoint : xMapHotpointList) {
                        concatenatedTextContent += groupBlobHotpoint.getTextContent();
                    }
                    boolean createdHotpoint = createCalloutItemFromBlobHotpoint(concatenatedTextContent, xMapHotpointList.get(0));
                    if (!createdHotpoint) {
                        for (BlobHotpoint groupBlobHotpoint : xMapHotpointList) {
                            createCalloutItemFromBlobHotpoint(groupBlobHotpoint.getTextContent(), groupBlobHotpoint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false and adds nothing when shouldCreateHotpointForTextContentValue refuses the
     * text. Otherwise the callout takes bh's position and the given text, which may be the joined
     * text of several blobs.
     */
    private boolean createCalloutItemFromBlobHotpoint(String textContent, BlobHotpoint bh) {
        if (!shouldCreateHotpointForTextContentValue(textContent)) {
            return false;
        }
        CalloutItem ci = bh.toCalloutItem();
        ci.setTextContent(textContent);
        // Multi-character text shifts the centre right by ((length - 1) + width of bh) / 2 in
        // integer arithmetic: '12' on an 8-pixel-wide first blob moves cxPos by (1 + 8) / 2 = 4.
        if (textContent.length() > 1) {
            ci.setCxPos(ci.getCxPos() + ((((textContent.length() - 1) + bh.getBlobDescriptor().getWidth()) / 2)));
        }
        calloutItems.add(ci);
        return true;
    }
}
