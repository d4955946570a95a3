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

        // A path without a dot gives an empty extension, so it goes down the raster path. A null
        // path would throw here, because this call is outside any try block.
        String extension = StringUtils.substringAfterLast(request.getSourceImageFilePath(), ".");
        if (extension.equalsIgnoreCase("svg")) {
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
        // Both generated files go into the shared temp dir and are named only by the source's base
        // name. Sources with the same base name therefore overwrite each other's outputs.
        File generatedPngFile = new File(ElvivioUtilities.getTmpDirString(), sourceSvgFileBaseName + ".png");
        String generatedSvgFilePath = ElvivioUtilities.getTmpDirString() + "/" + sourceSvgFileBaseName + "_g.svg";

        ImageExtractorResponse response = new ImageExtractorResponse();

        try {
            SvgImageExtractor extractor = new SvgImageExtractor(request.getHackScaleThreshold(), request.getCalloutItemsRequest());
            boolean pngResult = extractor.convertSvgToImage(sourceSvgFile, generatedPngFile, request.getSetWhiteBackground(), request.getOutputFileFormat());
            if (!pngResult) {
                throw new ImagingException("Unable to create png from svg: " + request.getSourceImageFilePath());
            }

            // The png has to exist first, because the new svg is given the generated png's file
            // name.
            boolean svgResult = extractor.generateNewSvgFile(sourceSvgFile, ElvivioUtilities.getTmpDirString() + "/" + sourceSvgFileBaseName + "_g.svg", generatedPngFile.getName(), request.getPartsListItemValues());
            if (!svgResult) {
                throw new ImagingException("Unable to create new svg from source svg: " + request.getSourceImageFilePath());
            }

            // The response fields are set only after both steps succeed. On failure only the error
            // message is filled in.
            response.setSourceImageFilePath(request.getSourceImageFilePath());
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
        ImageFileHotpointerApi imageFileHotpointer = ImageFileHotpointerFactory.getImageFileHotointer(request.getSourceImageFilePath(), null, request.getPartsListItemValues());
        ImageExtractorResponse response = new ImageExtractorResponse();
        try {
            List<CalloutItem> calloutItems = imageFileHotpointer.getCalloutItems(request.getCalloutItemsRequest());
            response.setSourceImageFilePath(request.getSourceImageFilePath());
            response.setCalloutItems(calloutItems);
        }
        catch (Exception e) {
            e.printStackTrace();
            response.getErrorMessages().add(e.getMessage());
        }

        return response;
    }
}
