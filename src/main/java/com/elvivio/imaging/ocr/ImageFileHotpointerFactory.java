/*
 * Picks the hotpointer for the running operating system: ImageFileHotpointerWindows when
 * ImagingConfigUtil reports Windows, otherwise ImageFileHotpointerNonWindows. Both are built from
 * the same image path, temp directory and parts list values, and callers see only
 * ImageFileHotpointerApi.
 */
package com.elvivio.imaging.ocr;

import com.elvivio.imaging.util.ImagingConfigUtil;

import java.util.Set;

public class ImageFileHotpointerFactory {

    public static ImageFileHotpointerApi getImageFileHotpointer(String sourceImageFileAbsolutePath, String tempDirAbsolutePath, Set<String> partsListItemValues) {
        if (ImagingConfigUtil.isNotWindows()) {
            return new ImageFileHotpointerNonWindows(sourceImageFileAbsolutePath, tempDirAbsolutePath, partsListItemValues);
        } else {
            return new ImageFileHotpointerWindows(sourceImageFileAbsolutePath, tempDirAbsolutePath, partsListItemValues);
        }
    }
}
