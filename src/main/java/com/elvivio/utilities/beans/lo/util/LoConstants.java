/*
 * Holds the string literals shared by the record classes: the upper-case tags that each toCsv
 * writes first, plus labels, a placeholder image file name and small text pieces.
 */
package com.elvivio.utilities.beans.lo.util;

public class LoConstants {

    public static final String ABOUT_THIS_BOOK = "ABOUT_THIS_BOOK";

    public static final String BOOK = "BOOK";

    public static final String BOOK_DESCRIPTION = "BOOK_DESCRIPTION";

    public static final String EMBEDDED = "EMBEDDED";

    public static final String ENTRY = "ENTRY";

    public static final String FIELD = "FIELD";

    public static final String LIST = "LIST";

    public static final String LISTFIELD = "LISTFIELD";
    
    public static final String PICTURE = "PICTURE";
    
    public static final String PICTURECLIPFRAME = "PICTURECLIPFRAME";
    
    public static final String PICTUREFRAME = "PICTUREFRAME";

    public static final String PUBLISHER = "PUBLISHER";

    /**
     * The constant name differs from its value: STRING_RECORD is written as STRING.
     */
    public static final String STRING_RECORD = "STRING";

    public static final String ZONE = "ZONE";
    
    /**
     * PictureRecord.constructBean checks tokens against this mixed-case name, while its toCsv
     * writes PICTURE.
     */
    public static final String PICTURE_CAMEL_CASE = "Picture";
    
    public static final String NO_ILLUSTRATION_AVAILABLE_IMAGE_FILE_NAME = "No-Illustration-Available.png";
    
    public static final String BOM_SOURCE_FILE = "BOM source file";
    
    public static final String BOM_SOURCE_IMAGE_FILE = "BOM source image file";
    
    public static final String BOM_LIST_REFERENCE_CODE = "BOM reference code";    
    
    public static final String PLZ_FILE_NAME = "PLZ file name";
    
    /**
     * PictureRecord.toCsv writes this in the fourth column, the slot its constructBean skips at
     * tokens[3].
     */
    public static final String EMPTY_STRING = "";
    
    /**
     * StringRecord.constructBean puts this back between value tokens when rejoining them.
     */
    public static final String COMMA_DELIMITER = ",";
    
    public static final String DOUBLE_QUOTES = "\"";
    
}
