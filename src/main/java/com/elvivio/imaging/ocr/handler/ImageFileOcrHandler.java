package com.elvivio.imaging.ocr.handler;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.ImageFileHotpointerApi;
import com.elvivio.imaging.ocr.ImageFileHotpointerFactory;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.ImageExtractorRequest;
import com.elvivio.imaging.ocr.vo.ImageExtractorResponse;
import com.elvivio.imaging.svg.SvgImageExtractor;
import com.elvivio.utilities.ElvivioUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Routes an extraction request either to SVG processing or to raster OCR, and reports failures
 * through the response's error messages instead of throwing.
 */
public class ImageFileOcrHandler {

    public ImageExtractorResponse doHandle(ImageExtractorRequest request) {

        ImageExtractorResponse response = null;

        // A path without a dot gives an empty extension, and a null path a null one, so both go
        // down the raster path, whose error lands in the response.
        String extension = StringUtils.substringAfterLast(request.getSourceImageFilePath(), ".");
        if ("svg".equalsIgnoreCase(extension)) {
            response = handleSvgFile(request);
        }
        else {
            response = handleNonSvgFile(request);
        }

        return response;
    }

    private ImageExtractorResponse handleSvgFile(ImageExtractorRequest request) {

        File sourceSvgFile = new File(request.getSourceImageFilePath());
        String sourceSvgFileBaseName = FilenameUtils.getBaseName(sourceSvgFile.getName());
        // Both generated files go into the source's folder path under the temp dir, e.g.
        // <tmp>/data/x/ for /data/x/8.svg, so sources of one base name in other folders keep theirs.
        File generatedDir = new File(ElvivioUtilities.getTmpDirString(), FilenameUtils.getPath(sourceSvgFile.getAbsolutePath()));
        generatedDir.mkdirs();
        File generatedPngFile = new File(generatedDir, sourceSvgFileBaseName + ".png");
        String generatedSvgFilePath = generatedDir + "/" + sourceSvgFileBaseName + "_g.svg";

        ImageExtractorResponse response = new ImageExtractorResponse();
        response.setSourceImageFilePath(request.getSourceImageFilePath());

        try {
            SvgImageExtractor extractor = new SvgImageExtractor(request.getHackScaleThreshold(), request.getCalloutItemsRequest());
            boolean pngResult = extractor.convertSvgToImage(sourceSvgFile, generatedPngFile, request.getSetWhiteBackground(), request.getOutputFileFormat());
            if (!pngResult) {
                throw new ImagingException("Unable to create png from svg: " + request.getSourceImageFilePath());
            }

            // The png has to exist first, because the new svg is given the generated png's file
            // name.
            boolean svgResult = extractor.generateNewSvgFile(sourceSvgFile, generatedSvgFilePath, generatedPngFile.getName(), request.getPartsListItemValues());
            if (!svgResult) {
                throw new ImagingException("Unable to create new svg from source svg: " + request.getSourceImageFilePath());
            }

            // The result fields are set only after both steps succeed. On failure only the source
            // path and the error message are filled in.
            response.setGeneratedSvgFilePath(generatedSvgFilePath);
            response.setGeneratedPngFilePath(generatedPngFile.getAbsolutePath());
            response.setCalloutItems(new ArrayList<CalloutItem>(extractor.getCalloutItems()));
            response.setCalloutProcessingMethod(extractor.getCalloutProcessingMethod());
        }
        catch (Exception e) {
            response.getErrorMessages().add(e.getMessage());
        }

        return response;
    }

    private ImageExtractorResponse handleNonSvgFile(ImageExtractorRequest request) {

        // The temp dir is passed as null to the factory. The hotpointer is created outside the
        // try, so errors thrown here are not caught.
        ImageFileHotpointerApi imageFileHotpointer = ImageFileHotpointerFactory.getImageFileHotpointer(request.getSourceImageFilePath(), null, request.getPartsListItemValues());
        ImageExtractorResponse response = new ImageExtractorResponse();
        response.setSourceImageFilePath(request.getSourceImageFilePath());
        try {
            List<CalloutItem> calloutItems = imageFileHotpointer.getCalloutItems(request.getCalloutItemsRequest());
            response.setCalloutItems(calloutItems);
        }
        catch (Exception e) {
            e.printStackTrace();
            response.getErrorMessages().add(e.getMessage());
        }

        return response;
    }
}
