/*
 * Holds the exact element and attribute names used when reading or writing one XML layout, as
 * public compile-time string constants with no behavior or state. XML names are case-sensitive, so
 * each value must match the file's spelling character for character. The Java compiler inlines
 * these constants into the classes that use them, so changing a value also means recompiling those
 * callers.
 */
package com.elvivio.utilities.xml;

/**
 * Class to hold constants for the XML tags used in the Aftama XML file.
 *
 */
public class AftamaXmlTagReference {

    // Tags.
    public static final String TAG_BOOK = "BOOK";
    /**
     * Element names in this group mix all-caps spellings such as BOOK and PAGE with mixed-case
     * ones such as Body and PageItem, so they cannot be normalized to one case.
     */
    public static final String TAG_BODY = "Body";
    public static final String TAG_CHAP = "CHAP";
    public static final String TAG_EXIST_PAGE = "EXIST_PAGE";
    /**
     * TAG_ID shares the string "ID" with ATTRIBUTE_ID, and TAG_PAGE shares "PAGE" with
     * ATTRIBUTE_PAGE; the choice of constant only tells the reader whether an element or an
     * attribute is meant.
     */
    public static final String TAG_ID = "ID";
    public static final String TAG_ITEM = "Item";
    public static final String TAG_LINK_PARTS = "LinkParts";
    public static final String TAG_PAGE = "PAGE";
    public static final String TAG_PAGE_GRP = "PAGE_GRP";
    public static final String TAG_PAGE_ID = "PAGE_ID";
    public static final String TAG_PAGE_INDEX = "PAGE_INDEX";
    public static final String TAG_PAGE_ITEM = "PageItem";
    public static final String TAG_PART = "Part";
    public static final String TAG_PARTS_LIST = "PartsList";
    public static final String TAG_PNum = "PNum";
    public static final String TAG_QTY = "QTY";

    // Tag attributes.
    public static final String ATTRIBUTE_ALTERNATE = "ALTERNATE";
    public static final String ATTRIBUTE_ALTPN = "ALTPN";
    public static final String ATTRIBUTE_BOM_REV = "BOM_REV";
    public static final String ATTRIBUTE_COLX = "COLX";
    public static final String ATTRIBUTE_COMMENTS = "COMMENTS";
    public static final String ATTRIBUTE_CREATEDBY = "CREATEDBY";
    public static final String ATTRIBUTE_CREATIONDATE = "CREATIONDATE";
    public static final String ATTRIBUTE_DRWG_NO = "DRWG_NO";
    public static final String ATTRIBUTE_DEFAULT_CR_MODE = "DEFAULT_CR_MODE";
    public static final String ATTRIBUTE_EN_TITLE = "EN_TITLE";
    public static final String ATTRIBUTE_EN_TITLE2 = "EN_TITLE2";
    /**
     * Differs from ATTRIBUTE_EN_TITLE only by case, so the two match different attributes;
     * ATTRIBUTE_PARENT_NO and ATTRIBUTE_PARENT_NO_ALL_CAPS differ in the same way.
     */
    public static final String ATTRIBUTE_EN_TITLE_LOWERCASE = "en_title";
    public static final String ATTRIBUTE_FILE_B = "file_b";
    public static final String ATTRIBUTE_FILE_P = "file_p";
    public static final String ATTRIBUTE_ID = "ID";
    public static final String ATTRIBUTE_ID_PAGE = "ID_PAGE";
    public static final String ATTRIBUTE_ID_P = "id_p";
    public static final String ATTRIBUTE_illust = "illust";
    public static final String ATTRIBUTE_illust_Size = "illust_Size";
    public static final String ATTRIBUTE_illust_SRC = "illust_SRC";
    public static final String ATTRIBUTE_LASTMODIFIEDBY = "LASTMODIFIEDBY";
    public static final String ATTRIBUTE_LASTMODIFIEDDATE = "LASTMODIFIEDDATE";
    public static final String ATTRIBUTE_LINK = "LINK";
    public static final String ATTRIBUTE_MK2 = "MK2";
    public static final String ATTRIBUTE_PAGE = "PAGE";
    /**
     * Uses a hyphen, unlike the underscored names around it, so the value must be used exactly as
     * written.
     */
    public static final String ATTRIBUTE_PAGE_NO = "PAGE-NO";
    public static final String ATTRIBUTE_PARENT_NO = "ParentNo";
    public static final String ATTRIBUTE_PARENT_NO_ALL_CAPS = "PARENTNO";
    public static final String ATTRIBUTE_PARTS_FILE = "PARTS_FILE";
    public static final String ATTRIBUTE_SHOW_QTY = "ShowQTY";
    public static final String ATTRIBUTE_UNIT = "UNIT";
    public static final String ATTRIBUTE_UPDATE = "UPDATE";
    public static final String ATTRIBUTE_WEIGHT = "WEIGHT";
}
