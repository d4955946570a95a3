package com.elvivio.imaging.ocr;

import com.elvivio.imaging.exceptions.ImagingException;
import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.imaging.ocr.vo.GetCalloutItemsRequest;

import java.util.List;

/**
 * Contract for extracting callout items from an image. getCalloutItems does the work, and the two
 * setters switch temp-file cleanup and blob debug logging, which take effect for the next call.
 */
public interface ImageFileHotpointerApi {
    public List<CalloutItem> getCalloutItems(GetCalloutItemsRequest request) throws ImagingException;
    public void setCleanupTmpFiles(Boolean cleanupTmpFiles);
    public void setLogBlobHotpoints(Boolean logBlobHotpoints);
}
