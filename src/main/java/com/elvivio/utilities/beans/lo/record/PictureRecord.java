package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoConstants;
import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public class PictureRecord extends AbstractRecord implements Serializable {

    /**
     * The lookup is case-sensitive, so each extension is listed in both all-lower and all-upper
     * case; a mixed-case extension such as "Jpg" is not accepted.
     */
    private static Set<String> validPictureFileNameExtensions;
    /**
     * Each entry is a single-character literal matched with plain substring search, so order only
     * matters when replacing, and every entry becomes the same "__".
     */
    private static final String[] specialChars = { "#", "@", "$", "%", "&", "*" };

    static {
        validPictureFileNameExtensions = new HashSet<>();
        validPictureFileNameExtensions.add("jpg");
        validPictureFileNameExtensions.add("JPG");
        validPictureFileNameExtensions.add("png");
        validPictureFileNameExtensions.add("PNG");
        validPictureFileNameExtensions.add("tif");
        validPictureFileNameExtensions.add("TIF");
        validPictureFileNameExtensions.add("cgm");
        validPictureFileNameExtensions.add("CGM");
        validPictureFileNameExtensions.add("dwg");
        validPictureFileNameExtensions.add("DWG");
        validPictureFileNameExtensions.add("wmf");
        validPictureFileNameExtensions.add("WMF");
        validPictureFileNameExtensions.add("bmp");
        validPictureFileNameExtensions.add("BMP");
        validPictureFileNameExtensions.add("pcx");
        validPictureFileNameExtensions.add("PCX");
    }

    private static final long serialVersionUID = 1L;

    private String pictureNum;
    private String title;
    private String numOverlays;
    private String minWidth;
    private String minHeight;
    private String fileName;
    private String defaultScale;
    private String convertedPictureFileName;

    /**
     * Return the suffix (extension) from a filename
     *
     * @return The extension of the file name.
     */
    public String getFileNameExtension() {
        return FilenameUtils.getExtension(fileName);
    }

    /**
     * Examines the fileName property to the bean and returns just the file name without any folder paths.
     *
     * @return The file name without the path
     */
    public String getActualFileName() {
        // A backslash is looked for first, so with a mixed path like "a/b\c.png" the part after
        // the last backslash wins, giving "c.png", even if a forward slash comes later.
        if (fileName.lastIndexOf("\\") != -1) {
            return fileName.substring(fileName.lastIndexOf("\\") + 1);
        } else if (fileName.lastIndexOf("/") != -1) {
            return fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        return fileName;
    }

    /**
     * Performs checks against the fileName property to see if it is valid.
     *
     * @return true if the fileName property is valid, false otherwise.
     */
    public boolean isValidBasedOnExtension() {

        // FilenameUtils.getExtension returns "" for a name without a dot, which is not in the set,
        // so such names are invalid.
        if (validPictureFileNameExtensions.contains(getFileNameExtension())) {
            return true;
        }

        return false;
    }

    /**
     * Checks for the presence of special characters within the name of the picture file.
     *
     * @return true if file name includes any special characters, false otherwise
     */
    public boolean actualFileNameContainsSpecialChars() {

        // Only the file name part is checked, so these characters in folder names are ignored
        // here.
        for (String s : specialChars) {
            if (StringUtils.contains(this.getActualFileName(), s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the filename of this Picture really exists within the dir specified.
     *
     * @param directory
     *                     The folder where the presence of the image file is checked
     * @return A boolean value telling whether the picture exists or not
     */
    public boolean pictureFileExists(File directory) {

        boolean result = false;
        String actualFileName = getActualFileName();

        // first try with whatever was set in the fileName property
        File checkForRead = new File(directory, actualFileName);
        // Both existence and read permission are required; a file that exists but cannot be read
        // counts as missing.
        result = checkForRead.exists() && checkForRead.canRead();

        // if the first try doesn't succeed, try again but with a lower-case file
        // extension
        if (!result) {
            // For "Fig1.JPG" this retries "Fig1.jpg"; only the extension is lowered, and the base
            // name keeps its case.
            actualFileName = FilenameUtils.getBaseName(actualFileName) + "."
                    + FilenameUtils.getExtension(actualFileName).toLowerCase();
            checkForRead = new File(directory, actualFileName);
            result = checkForRead.exists() && checkForRead.canRead();

            // if we find the image file, update the file name
            if (result) {
                // The stored fileName is overwritten with the bare name and lower-case extension,
                // dropping any folder path it held before.
                this.setFileName(actualFileName);
            }
        }

        return result;
    }

    /**
     * Returns the picture number as an int, or 0 if it cannot be parsed as an integer.
     *
     * @return int version of the picture number
     */
    public int getPictureNumAsInt() {
        try {
            // Leading or trailing spaces, decimals and values beyond the int range all fail to
            // parse and yield 0, as does a null pictureNum.
            return Integer.parseInt(this.pictureNum);
        } catch (NumberFormatException nfe) {
        }
        return 0;
    }

    public String getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(String pictureNum) {
        this.pictureNum = pictureNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = LoUtil.removeDuplicateWhitespace(title);
    }

    public String getNumOverlays() {
        return numOverlays;
    }

    public void setNumOverlays(String numOverlays) {
        this.numOverlays = numOverlays;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getConvertedPictureFileName() {
        return this.convertedPictureFileName;
    }

    public void setConvertedPictureFileName(String convertedPictureFileName) {
        this.convertedPictureFileName = convertedPictureFileName;
    }

    public String getDefaultScale() {
        return defaultScale;
    }

    public void setDefaultScale(String defaultScale) {
        this.defaultScale = defaultScale;
    }

    /**
     * Uses the convertedPictureFileName property if it is set, otherwise the actualFileName of the originating LO
     * picture record.
     *
     * @return The filename (and path if necessary) of the picture for inclusion into the SVG output.
     */
    public String getPictureFilenameForSvgReference() {
        // An empty convertedPictureFileName is still used; only null falls back to the actual file
        // name.
        return null != this.getConvertedPictureFileName() ? this.getConvertedPictureFileName()
                : this.getActualFileName();
    }

    /**
     * Replace any 'special chars' in the actual file name itself (which is assumed not to include any path separators)
     *
     * @return The filename (with '#', '@', '$', '%', '&', '*' replaced by a pair of underscores)
     */
    public String replaceSpecialCharsInActualFileName() {

        // Any folder path is dropped first; e.g. "x/a#b.png" becomes "a__b.png".
        String result = this.getActualFileName();

        for (String s : specialChars) {
            result = StringUtils.replace(result, s, "__");
        }
        return result;
    }

    public static PictureRecord constructBean(String[] tokens) throws Exception {

        // Token 0 is the record name and token 3 is ignored on input; toCsv writes an empty field
        // in its place so the column positions round-trip.
        validateTokens(tokens, LoConstants.PICTURE_CAMEL_CASE, 8);

        PictureRecord result = new PictureRecord();
        result.setPictureNum(tokens[1]);
        result.setTitle(tokens[2]);
        result.setNumOverlays(tokens[4]);
        result.setMinWidth(tokens[5]);
        result.setMinHeight(tokens[6]);
        result.setFileName(tokens[7]);
        // The default scale is optional, so a line with exactly the required tokens leaves it
        // null.
        if (tokens.length > 8) {
            result.setDefaultScale(tokens[8]);
        }

        return result;
    }

    public String toCsv() {
        StringBuffer sb = new StringBuffer();
        // Field order here must match the token positions read by constructBean, including the
        // blank at position 3.
        sb.append(propertyToCsvString(LoConstants.PICTURE, false));
        sb.append(propertyToCsvString(getPictureNum(), false));
        // The title is the only field passed the extra flag, which the other fields leave at its
        // default.
        sb.append(propertyToCsvString(getTitle(), false, true));
        sb.append(propertyToCsvString(LoConstants.EMPTY_STRING, false));
        sb.append(propertyToCsvString(getNumOverlays(), false));
        sb.append(propertyToCsvString(getMinWidth(), false));
        sb.append(propertyToCsvString(getMinHeight(), false));
        sb.append(propertyToCsvString(getFileName(), false));
        // Only the last field passes true, which marks the end of the record.
        sb.append(propertyToCsvString(getDefaultScale(), true));

        return sb.toString();
    }

    @Override
    public String toString() {
        return "Picture(fileName,title,picNum)[" + this.fileName + "," + this.title + "," + this.pictureNum + "]";
    }
}
