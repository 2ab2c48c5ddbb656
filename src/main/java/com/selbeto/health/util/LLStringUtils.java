package com.selbeto.health.util;

import java.util.List;

/**
 * String joining for the questionnaire answers.
 */
public class LLStringUtils {

    /**
     * Throws so the class is used only through its static methods.
     */
    public LLStringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Joins the items with the separator: (",", ["1", "3"]) gives "1,3". A null or empty list
     * gives "".
     */
    public static String listToStrAppendComma(String separator, List<String> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(items.get(i));
            }
        }
        return sb.toString();
    }
}
