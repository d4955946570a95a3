/*
 * Holds a publisher entry as two strings and converts between a split line of tokens and a CSV
 * line. constructBean reads the code from index 1 and the description from index 2 when present,
 * and toCsv writes the PUBLISHER tag, the code and the description in that order.
 */
package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoConstants;

import java.io.Serializable;

public class PublisherRecord extends AbstractRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String publisherCode;
    private String publisherDescription;

    public String getPublisherCode() {
        return publisherCode;
    }

    public void setPublisherCode(String publisherCode) {
        this.publisherCode = publisherCode;
    }

    public String getPublisherDescription() {
        return publisherDescription;
    }

    public void setPublisherDescription(String publisherDescription) {
        this.publisherDescription = publisherDescription;
    }

    public static PublisherRecord constructBean(String[] tokens) throws Exception {

        // Only the name and code are mandatory.
        validateTokens(tokens, "Publisher", 2);

        PublisherRecord result = new PublisherRecord();
        result.setPublisherCode(tokens[1]);

        // description may not be supplied
        if (tokens.length > 2) {
            // With only two tokens the description stays null, and toCsv still hands that null on
            // as the third column; only that last column's call passes true.
            result.setPublisherDescription(tokens[2]);
        }

        return result;
    }
    
    public String toCsv() {
        StringBuffer sb = new StringBuffer();

        sb.append(propertyToCsvString(LoConstants.PUBLISHER, false));
        sb.append(propertyToCsvString(getPublisherCode(), false));
        sb.append(propertyToCsvString(getPublisherDescription(), true));

        return sb.toString();
    }
}
