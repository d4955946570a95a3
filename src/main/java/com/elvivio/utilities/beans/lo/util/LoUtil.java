package com.elvivio.utilities.beans.lo.util;

public class LoUtil {

    /**
     * Collapses each run of white space to a single space; null stays null.
     */
    public static String removeDuplicateWhitespace(String s) {
        // \s also matches tabs and line breaks, so "a\t\n b" becomes "a b". Leading and trailing
        // runs become one space and are not trimmed.
        return null == s ? null : s.replaceAll("\\s+", " ");
    }
}
