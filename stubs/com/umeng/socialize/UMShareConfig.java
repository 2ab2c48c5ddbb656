/* Stand-in for Umeng U-Share (com.umeng.socialize.UMShareConfig): the sign-in options the app sets. */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    /** Whether getPlatformInfo asks the user to authorise first. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
