/*
 * Pairs a detected blob's bounding box with the text recognised inside it, and turns the pair into
 * a CalloutItem placed at the box centre. The static helpers group hotpoints by position:
 * createYPositionMultiMap splits them into rows, and createXPositionMultiMap splits a row that is
 * already sorted by xMin into runs of nearby blobs. Both return commons-collections MultiMaps
 * keyed by Integer indices counting from 0, each mapping to the hotpoints of that group.
 */
package com.elvivio.imaging.ocr;

import com.elvivio.imaging.ocr.vo.CalloutItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class BlobHotpoint {

    private BlobDescriptor blobDescriptor;
    private String textContent;

    public BlobDescriptor getBlobDescriptor() {
        return blobDescriptor;
    }

    public void setBlobDescriptor(BlobDescriptor blobDescriptor) {
        this.blobDescriptor = blobDescriptor;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * The callout centre is xMin plus half the width and yMin plus half the height, e.g. xMin 10
     * and width 6 give cxPos 13. The text anchor is the box's bottom-left corner (xMin, yMax).
     * blobDescriptor must be set before this is called.
     */
    public CalloutItem toCalloutItem() {
        CalloutItem ci = new CalloutItem();
        ci.setCxPos(Double.valueOf(blobDescriptor.xMin + (blobDescriptor.getWidth() / 2)));
        ci.setCyPos(Double.valueOf(blobDescriptor.yMin + (blobDescriptor.getHeight() / 2)));
        ci.setTextPosX(Double.valueOf(blobDescriptor.xMin));
        ci.setTextPosY(Double.valueOf(blobDescriptor.yMax));
        ci.setTextContent(this.textContent);
        return ci;
    }

    /**
     * Orders by the left edge of the bounding box; createHotpointElementsFromBlobHotpoints sorts
     * each row with it before grouping by x.
     */
    public static Comparator<BlobHotpoint> getXMinComparator() {
        return new Comparator<BlobHotpoint>() {
            @Override
            public int compare(BlobHotpoint o1, BlobHotpoint o2) {
                Integer xMin1 = o1.getBlobDescriptor().xMin;
                Integer xMin2 = o2.getBlobDescriptor().xMin;
                return xMin1.compareTo(xMin2);
            }

        };
    }

    /**
     * Orders by the top edge; createYPositionMultiMap sorts with it before splitting rows.
     */
    public static Comparator<BlobHotpoint> getYMinComparator() {
        return new Comparator<BlobHotpoint>() {
            @Override
            public int compare(BlobHotpoint o1, BlobHotpoint o2) {
                Integer yMin1 = o1.getBlobDescriptor().yMin;
                Integer yMin2 = o2.getBlobDescriptor().yMin;
                return yMin1.compareTo(yMin2);
            }

        };
    }

    // groups blob hotpoints into rows: a new row starts when yMax differs from the previous blob by more than 2
    public static MultiMap createYPositionMultiMap(List<BlobHotpoint> blobHotpoints) {
        MultiMap blobHotpointYMap = new MultiValueMap();
        // Sorts the caller's list in place by yMin, yet splits rows by comparing yMax, each blob
        // against the one just before it rather than against the first blob of the row. E.g. yMax
        // values 50, 51, 53, 60 give rows 0, 0, 0, 1: each step of at most 2 stays in the row,
        // even though 50 and 53 differ by 3.
        Collections.sort(blobHotpoints, getYMinComparator());
        int rowIndex = 0;
        BlobHotpoint previousBlobHotpoint = null;
        for (BlobHotpoint currentBlobHotpoint : blobHotpoints) {
            if (null == previousBlobHotpoint) {
                blobHotpointYMap.put(rowIndex, currentBlobHotpoint);
            } else {
                int yMaxDistance = Math.abs(currentBlobHotpoint.getBlobDescriptor().yMax - previousBlobHotpoint.getBlobDescriptor().yMax);
                if (yMaxDistance > 2) {
                    rowIndex++;
                }
                blobHotpointYMap.put(rowIndex, currentBlobHotpoint);
            }
            previousBlobHotpoint = currentBlobHotpoint;
        }
        return blobHotpointYMap;
    }

    public static MultiMap createXPositionMultiMap(List<BlobHotpoint> blobHotpoints) {
        MultiMap blobHotpointXMap = new MultiValueMap();
        // The list is not sorted here, so callers pass it in xMin order. The gap is the absolute
        // distance from the previous blob's right edge to this blob's left edge: widths 8 and 10,
        // with previous xMax 40 and current xMin 55, give a gap of 15, which is over 10, so idx
        // rises.
        int idx = 0;
        BlobHotpoint previousBh = null;
        for (BlobHotpoint currentBlobHotpoint : blobHotpoints) {
            if (null == previousBh) {
                blobHotpointXMap.put(idx, currentBlobHotpoint);

            } else {
                // a gap wider than the wider of the two blobs starts a new group
                if (Math.max(currentBlobHotpoint.getBlobDescriptor().getWidth(), previousBh.getBlobDescriptor().getWidth()) < Math.abs(currentBlobHotpoint.getBlobDescriptor().xMin - previousBh.getBlobDescriptor().xMax)) {
                    idx++;
                }
                blobHotpointXMap.put(idx, currentBlobHotpoint);
            }
            previousBh = currentBlobHotpoint;
        }
        return blobHotpointXMap;
    }

    /**
     * Used by the debug logging in getCalloutItems.
     */
    @Override
    public String toString() {
        return "BlobHotpoint: " + textContent + ": " + blobDescriptor ;
    }

}
