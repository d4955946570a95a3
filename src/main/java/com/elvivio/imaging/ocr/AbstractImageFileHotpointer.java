/*
 * Holds the state and helpers that hotpointer implementations share: the source image path and
 * decoded image, an optional set of parts list values that decides which recognised texts are
 * kept, a temp directory for per-blob image files, and the calloutItems list that a subclass fills
 * and returns. lettersToNumbersMap is static, so every instance reads the same map;
 * ImageFileHotpointerNonWindows fills it in its static block. cleanupSubImageFiles builds its file
 * prefix from sourceImageFileName, so it must run after the subclass has set that name while
 * loading the image.
 */
package com.elvivio.imaging.ocr;

import com.elvivio.imaging.ocr.vo.CalloutItem;
import com.elvivio.utilities.ElvivioUtilities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractImageFileHotpointer {

    protected Set<String> partsListItemValues = null;
    protected String sourceImageFileAbsolutePath = null;
    protected String sourceImageFileName = null;
    protected BufferedImage srcImage = null;
    protected static Map<Character, Integer> lettersToNumbersMap = new HashMap<>();
    protected List<CalloutItem> calloutItems = new ArrayList<>();
    protected String tmpDirAbsPath = ElvivioUtilities.getTmpDirString();
    protected Boolean cleanupTmpFiles = true;
    protected Boolean logBlobHotpoints = false;

    /**
     * A non-blank temp directory replaces the default from ElvivioUtilities and turns cleanup off,
     * so files written into a caller's directory are kept unless setCleanupTmpFiles(true) is
     * called later.
     */
    protected AbstractImageFileHotpointer(String sourceImageFileAbsolutePath, String tempDirAbsolutePath, Set<String> partsListItemValues) {
        this.sourceImageFileAbsolutePath = sourceImageFileAbsolutePath;
        this.partsListItemValues = partsListItemValues;
        if (StringUtils.isNotBlank(tempDirAbsolutePath)) {
            tmpDirAbsPath = tempDirAbsolutePath;
            cleanupTmpFiles = false;
        }
    }

    /**
     * Removes, in place, every blob whose text is not an exact member of the parts list values,
     * and leaves the list untouched when the set is null or empty. Matches are collected first and
     * removed afterwards, because removing inside the for-each would throw
     * ConcurrentModificationException.
     */
    protected void scrubBlobHotpointsAgainstPartsListItemValues(List<BlobHotpoint> blobHotpoints) {
        if (null != partsListItemValues && partsListItemValues.size() > 0) {
            List<BlobHotpoint> blobHotpointsToRemove = new ArrayList<>();
            for (BlobHotpoint bh : blobHotpoints) {
                if (!partsListItemValues.contains(bh.getTextContent())) {
                    blobHotpointsToRemove.add(bh);
                }
            }
            blobHotpoints.removeAll(blobHotpointsToRemove);
        }
    }

    /**
     * Blank text is always refused. With a null set any non-blank text passes; with a non-null set
     * only exact members pass, so an empty set refuses all text, whereas
     * scrubBlobHotpointsAgainstPartsListItemValues skips an empty set.
     */
    protected boolean shouldCreateHotpointForTextContentValue(String textContent) {
        if (StringUtils.isBlank(textContent)) {
            return false;
        }
        if (null != partsListItemValues) {
            if (!partsListItemValues.contains(textContent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes each file in the temp directory whose name begins with the image's base name and an
     * underscore, e.g. 'pump_0.png' and 'pump_1.png' for 'pump.jpg', and leaves other images'
     * files in a shared directory alone.
     */
    protected void cleanupSubImageFiles() {
        File tmpDir = new File(tmpDirAbsPath);
        for (final File f : tmpDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(final File dir, final String name) {
                return name.startsWith(sourceImageFileName + "_");
            }
        })) {
            f.delete();
        }
    }

    public void setCleanupTmpFiles(Boolean cleanupTmpFiles) {
        this.cleanupTmpFiles = cleanupTmpFiles;
    }

    public void setLogBlobHotpoints(Boolean logBlobHotpoints) {
        this.logBlobHotpoints = logBlobHotpoints;
    }
}
