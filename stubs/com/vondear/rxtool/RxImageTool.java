/* Stand-in for RxImageTool of RxTool (com.vondear.rxtool): a small working replacement written for this app; only the members the app calls. */
package com.vondear.rxtool;

import android.content.res.Resources;

public class RxImageTool {

    /** dp to px with the display's density. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Same as dp2px. */
    public static int dip2px(float dpValue) {
        return dp2px(dpValue);
    }
}
