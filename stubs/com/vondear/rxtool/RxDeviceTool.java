/* Stand-in for RxDeviceTool of RxTool (com.vondear.rxtool): a small working replacement written for this app; only the members the app calls. */
package com.vondear.rxtool;

import android.content.Context;

public class RxDeviceTool {

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
