/* Stand-in for RxDataTool of RxTool (com.vondear.rxtool): a small working replacement written for this app; only the members the app calls. */
package com.vondear.rxtool;

public class RxDataTool {

    /** True for null, blank, or the text "null" (as servers send for a missing value). */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
