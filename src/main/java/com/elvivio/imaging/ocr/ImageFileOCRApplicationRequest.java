/*
 * Carries an image-extraction request as XML and turns it into an ImageExtractorRequest through
 * toImageExtractorRequest. The source path and options are XML attributes and the callout request
 * is a nested element.
 */
package com.elvivio.imaging.ocr;

import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;
import com.elvivio.imaging.ocr.vo.ImageExtractorRequest;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.StringUtils;

/**
 * With FIELD access, JAXB reads and writes the private fields directly, so the getters and setters
 * play no part in binding.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ImageFileOCRApplicationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute
    private String sourceImageFilePath;

    /**
     * This is a Boolean, so a missing attribute stays null, and toImageExtractorRequest reads null
     * as false.
     */
    @XmlAttribute
    private Boolean setWhiteBackground;

    /**
     * Holds a comma-separated list of accepted text values as one string, which is split only on
     * conversion.
     */
    @XmlAttribute
    private String partsListItemValues;

    /**
     * It is copied to the extractor request unchanged, null included.
     */
    @XmlAttribute
    private Float hackScaleThreshold;

    /**
     * The nested callout request is passed on to the extractor request. When the element is absent
     * it stays null.
     */
    @XmlElement
    private GetCalloutItemsRequest calloutItemsRequest;

    public String getSourceImageFilePath() {
        return sourceImageFilePath;
    }

    public void setSourceImageFilePath(String sourceImageFilePath) {
        this.sourceImageFilePath = sourceImageFilePath;
    }

    public Boolean getSetWhiteBackground() {
        return setWhiteBackground;
    }

    public void setSetWhiteBackground(Boolean setWhiteBackground) {
        this.setWhiteBackground = setWhiteBackground;
    }

    public String getPartsListItemValues() {
        return partsListItemValues;
    }

    public void setPartsListItemValues(String partsListItemValues) {
        this.partsListItemValues = partsListItemValues;
    }

    public GetCalloutItemsRequest getCalloutItemsRequest() {
        return calloutItemsRequest;
    }

    public void setCalloutItemsRequest(GetCalloutItemsRequest calloutItemsRequest) {
        this.calloutItemsRequest = calloutItemsRequest;
    }

    public Float getHackScaleThreshold() {
        return hackScaleThreshold;
    }

    public void setHackScaleThreshold(Float hackScaleThreshold) {
        this.hackScaleThreshold = hackScaleThreshold;
    }

    /**
     * Builds a new ImageExtractorRequest from the current field values on each call and leaves
     * this object's fields unchanged.
     */
    public ImageExtractorRequest toImageExtractorRequest() {

        ImageExtractorRequest request = new ImageExtractorRequest();
        request.setSourceImageFilePath(getSourceImageFilePath());
        // A missing attribute is false, as any value but "true" is in the argument form.
        request.setSetWhiteBackground(Boolean.TRUE.equals(getSetWhiteBackground()));
        // split drops empty tokens and returns null for null input, so a missing attribute gives
        // null (every text accepted), as in the argument form. For example, "1,,2" gives {"1","2"}.
        // Tokens are not trimmed, so " 2" and "2" are different values.
        String[] itemValuesArray = StringUtils.split(getPartsListItemValues(), ",");
        request.setPartsListItemValues(itemValuesArray == null ? null : new HashSet<String>(Arrays.asList(itemValuesArray)));
        request.setCalloutItemsRequest(getCalloutItemsRequest());
        request.setHackScaleThreshold(getHackScaleThreshold());
        return request;
    }
}
