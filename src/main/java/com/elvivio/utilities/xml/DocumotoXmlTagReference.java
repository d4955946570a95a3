/*
 * Collects the namespace URIs, element names and attribute names for a second XML vocabulary as
 * public string constants, so code that builds or parses those documents can refer to names by
 * constant rather than by literal. Each namespace URI carries its own version segment, and a
 * document matches only if its URI is identical, so editing one of them changes which documents
 * are recognized. Most names here are camelCase or lower case, where the other tag class uses
 * capitals. As compile-time constants they are inlined into callers, which must be recompiled
 * after any change.
 */
package com.elvivio.utilities.xml;

/**
 * Class to hold constants for the XML tags used in the Content XML file.
 */
public class DocumotoXmlTagReference {

    // Namespaces.
    public static final String NS_URI_DOCUMOTO_BOOK = "http://elvivio.com/documoto/book/1.2.1";
    /**
     * A namespace URI works as an identifier compared as an exact string, not as an address to
     * fetch, so the trailing version path must match the documents being read or written.
     */
    public static final String NS_URI_DOCUMOTO_MEDIA = "http://elvivio.com/documoto/media/1.2";
    public static final String NS_URI_DOCUMOTO_PARTSLIST = "http://elvivio.com/documoto/partslist/1.4";
    public static final String NS_URI_DOCUSTUDIO_PARTSLIST = "http://elvivio.com/docustudio/partslist/1.0";
    /**
     * This is the standard XML Schema namespace, which ATTRIBUTE_XMLNSXS binds to the xs prefix
     * when declared on an element.
     */
    public static final String NS_URI_XML = "http://www.w3.org/2001/XMLSchema";
    /**
     * Unlike the constants above, this is a namespace prefix rather than a URI; it is concatenated
     * into ATTRIBUTE_XMLNSDOCUSTUDIO below.
     */
    public static final String NS_DOCUSTUDIO = "docustudio";


    // Tags.
    public static final String TAG_A = "a";
    public static final String TAG_ATTACHMENT = "Attachment";
    public static final String TAG_BOOK = "Book";
    public static final String TAG_CHAPTER = "Chapter";
    public static final String TAG_COMMENTS = "Comments";
    public static final String TAG_HOTPOINT_LINK = "HotpointLink";
    /**
     * The same lower-case string "item" also serves as ATTRIBUTE_ITEM, so the two constants differ
     * only in whether an element or an attribute is meant.
     */
    public static final String TAG_ITEM = "item";
    public static final String TAG_KIT = "Kit";
    public static final String TAG_MEDIA = "Media";
    public static final String TAG_NET_GEOMETRYID = "NetGeometryId";
    public static final String TAG_PAGE = "Page";
    public static final String TAG_PART = "Part";
    public static final String TAG_PRICING = "Pricing";
    public static final String TAG_PROCESSING_INSTRUCTIONS = "ProcessingInstructions";
    public static final String TAG_PROPERTY = "Property";
    public static final String TAG_SECONDARY_PAGE_FILE = "SecondaryPageFile";
    public static final String TAG_TAG = "Tag";
    public static final String TAG_TRANSLATION = "Translation";
    /**
     * Lower case like TAG_A and TAG_ITEM, while most other element names start with a capital; XML
     * names are case-sensitive, so "Tree" would not match.
     */
    public static final String TAG_TREE = "tree";

    // Tag attributes.
    public static final String ATTRIBUTE_DESCRIPTION = "description";
    public static final String ATTRIBUTE_DISCOUNTED_PRICE = "discountedPrice";
    public static final String ATTRIBUTE_DISPLAY_ORDER = "displayOrder";
    public static final String ATTRIBUTE_CHECKED = "checked";
    public static final String ATTRIBUTE_EXCLUDE_FROM_PRINTING = "excludeFromPrinting";
    public static final String ATTRIBUTE_EXTERNAL_URI = "externalUri";
    public static final String ATTRIBUTE_FILENAME = "fileName";
    public static final String ATTRIBUTE_FILEPATH = "filePath";
    public static final String ATTRIBUTE_GLOBAL = "global";
    public static final String ATTRIBUTE_HASH_KEY = "hashKey";
    public static final String ATTRIBUTE_PART_NUMBER_VISIBLE = "partNumberVisible";
    public static final String ATTRIBUTE_PART_NUMBER_VISIBLE_FOR_PAGE = "partNumberVisibleForPage";
    public static final String ATTRIBUTE_HOTPOINT_NUMBER = "hotpointNumber";
    public static final String ATTRIBUTE_HREF = "href";
    /**
     * Lower-case "id", whereas the other tag class uses "ID" for its attribute; an XML parser
     * treats the two as separate names.
     */
    public static final String ATTRIBUTE_ID = "id";
    public static final String ATTRIBUTE_IDENTIFIER = "identifier";
    public static final String ATTRIBUTE_INSTANCE_ID = "instanceId";
    public static final String ATTRIBUTE_IS_LOCAL_TO_PAGE = "isLocalToPage";
    public static final String ATTRIBUTE_ITEM = "item";
    public static final String ATTRIBUTE_LEGACY_PARTS_FILE = "legacyPartsFile";
    public static final String ATTRIBUTE_LOCALE = "locale";
    public static final String ATTRIBUTE_LOWER_BOUND_VALUE = "lowerBoundValue";
    public static final String ATTRIBUTE_MEDIA_TYPE = "mediaType";
    public static final String ATTRIBUTE_NAME = "name";
    public static final String ATTRIBUTE_OPEN = "open";
    public static final String ATTRIBUTE_OPEN_IN_NEW_BROWSER_WINDOW = "openInNewBrowserWindow";
    public static final String ATTRIBUTE_ORDERABLE = "orderable";
    public static final String ATTRIBUTE_ORDERABLE_FOR_PAGE = "orderableForPage";
    public static final String ATTRIBUTE_ORGANIZATION_NAME = "organizationName";
    /**
     * Marked deprecated, so the compiler warns at each use outside this class; the value still
     * resolves to the same attribute name.
     */
    @Deprecated
    public static final String ATTRIBUTE_PAGE_KEY = "pageKey";
    public static final String ATTRIBUTE_PAGE_FILE = "pageFile";
    public static final String ATTRIBUTE_PARTNUMBER = "partNumber";
    public static final String ATTRIBUTE_PREFIX_VALUE = "prefixValue";
    public static final String ATTRIBUTE_PUBLIC_BELOW_ORG = "publicBelowOrg";
    /**
     * Deprecated along with ATTRIBUTE_PUBLICTOTENANT below, while ATTRIBUTE_PUBLIC_BELOW_ORG above
     * is not.
     */
    @Deprecated
    public static final String ATTRIBUTE_PUBLICTOORG = "publicToOrganization";
    @Deprecated
    public static final String ATTRIBUTE_PUBLICTOTENANT = "publicToTenant";
    public static final String ATTRIBUTE_QUANTITY = "quantity";
    public static final String ATTRIBUTE_RETAILPRICE = "retailPrice";
    public static final String ATTRIBUTE_SRC = "src";
    public static final String ATTRIBUTE_SUBJECT = "subject";
    public static final String ATTRIBUTE_SUFFIX_VALUE = "suffixValue";
    public static final String ATTRIBUTE_SUPPLIER_KEY = "supplierKey";
    public static final String ATTRIBUTE_TARGET = "target";
    public static final String ATTRIBUTE_TARGET_CHAPTER_NAME = "targetChapterName";
    public static final String ATTRIBUTE_TARGET_IDENTIFIER = "targetIdentifier";
    public static final String ATTRIBUTE_TARGET_PAGE_FILE = "targetPageFile";
    public static final String ATTRIBUTE_TARGET_PAGE_NAME = "targetPageName";
    public static final String ATTRIBUTE_TENANT_KEY = "tenantKey";
    public static final String ATTRIBUTE_TEXT = "text";
    public static final String ATTRIBUTE_TYPE = "type";
    public static final String ATTRIBUTE_UOM = "unitOfMeasure";
    public static final String ATTRIBUTE_UPPER_BOUND_VALUE = "upperBoundValue";
    public static final String ATTRIBUTE_URI = "uri";
    public static final String ATTRIBUTE_USERNAME = "userName";
    public static final String ATTRIBUTE_VALUE = "value";
    public static final String ATTRIBUTE_WHOLESALEPRICE = "wholesalePrice";
    // Extra, non-schema, attributes.
    public static final String ATTRIBUTE_XMLNS = "xmlns";
    public static final String ATTRIBUTE_XMLNSXS = "xmlns:xs";
    /**
     * Built as "xmlns:" plus NS_DOCUSTUDIO, giving "xmlns:docustudio"; joining two constants is
     * itself a constant expression, so the value is still folded at compile time.
     */
    @Deprecated
    public static final String ATTRIBUTE_XMLNSDOCUSTUDIO = "xmlns:" + NS_DOCUSTUDIO;

    /**
     * These seven names, grouped apart from the schema and extra attributes, each pair an
     * operation with a target such as attachments, part tags or hotpoint links; each value is the
     * camelCase form of its constant name.
     */
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_ADD_OR_REPLACE_ATTACHMENTS = "addOrReplaceAttachments";
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_UPDATE_OR_REPLACE_PART_TAGS = "updateOrReplacePartTags";
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_UPDATE_OR_REPLACE_PAGE_TAGS = "updateOrReplacePageTags";
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_UPDATE_OR_REPLACE_MEDIA_TAGS = "updateOrReplaceMediaTags";
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_UPDATE_OR_REPLACE_ASSEMBLY_PARTS = "updateOrReplaceAssemblyParts";
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_UPDATE_OR_REPLACE_HOTPOINT_LINKS = "updateOrReplaceHotpointLinks";
    public static final String ATTRIBUTE_PROCESSING_INSTRUCTION_UPDATE_OR_REPLACE_ORG_PART_PRICINGS = "updateOrReplaceOrgPartPricings";
}
