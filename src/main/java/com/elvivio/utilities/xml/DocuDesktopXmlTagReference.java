package com.elvivio.utilities.xml;

/**
 * Class to hold constants for the XML tags used in the Content XML file.
 */
public class DocuDesktopXmlTagReference {

    /**
     * Version and sub-version are separate strings, both "1.0". Changing one leaves the other as
     * it is.
     */
    public static final String CURRENT_VERSION = "1.0";
    public static final String CURRENT_SUB_VERSION = "1.0";

    // Namespaces.
    public static final String NS_URI_DOCUDESKTOP_DMZ = "http://elvivio.com/documoto/dmz/1.0";

    // Tags.
    public static final String TAG_DMZ = "Dmz";

    // Tag attributes.
    public static final String ATTRIBUTE_LICENSEID = "licenseId";
    public static final String ATTRIBUTE_MEDIAID = "mediaId";
    public static final String ATTRIBUTE_VERSION = "version";
    public static final String ATTRIBUTE_SUB_VERSION = "subVersion";

}
