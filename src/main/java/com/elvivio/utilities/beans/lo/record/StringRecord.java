/*
 * Holds a named text value and converts between a split line of tokens and a CSV line.
 * constructBean takes the name from index 1 and rebuilds the value from every token after it, and
 * toCsv writes the STRING tag, the name and the value. Every value set through setStringValue
 * passes through LoUtil.removeDuplicateWhitespace first.
 */
package com.elvivio.utilities.beans.lo.record;

import com.elvivio.utilities.beans.lo.util.LoConstants;
import com.elvivio.utilities.beans.lo.util.LoUtil;

import java.io.Serializable;

public class StringRecord extends AbstractRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stringName;
    private String stringValue;

    public String getStringName() {
        return stringName;
    }

    public void setStringName(String stringName) {
        this.stringName = stringName;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = LoUtil.removeDuplicateWhitespace(stringValue);
    }

    /**
     * Recall 0th index is always the name of the property itself
     * 
     * The stringName token is obligatory; a missing stringValue becomes an empty string.
     */
    public static StringRecord constructBean(String[] tokens) throws Exception {

        validateTokens(tokens, "String", 2);

        StringRecord result = new StringRecord();
        result.setStringName(tokens[1]);

        if (tokens.length < 3) {
            // A bare name yields an empty value, not null.
            result.setStringValue("");

        } else {

            // the value may contain embedded commas, so rejoin the remaining tokens with commas
            String value = "";
            // Joins tokens 2 through the last with a comma after each but the last; for tokens
            // {"String","n","a","","b"} the loop gives "a,,b", so empty pieces survive and the
            // comma count is kept.
            for (int i = 2; i <= tokens.length - 1; i++) {
                value += tokens[i];
                if (i != tokens.length - 1) {
                    value += LoConstants.COMMA_DELIMITER;
                }
            }

            result.setStringValue(value);
        }

        return result;
    }

    public String toCsv() {
        StringBuffer sb = new StringBuffer();

        sb.append(propertyToCsvString(LoConstants.STRING_RECORD, false));
        sb.append(propertyToCsvString(getStringName(), false));
        sb.append(propertyToCsvString(getStringValue(), true));

        return sb.toString();
    }
}
