package com.selbeto.health.http.bean.user;

/**
 * 版本更新信息
 */

public class CheckUpdateDataBean {

    /**
     * The newest version code; no update when it is not above the installed one.
     */
    private int version_code;
    /**
     * Display name, also used in the apk file name.
     */
    private String version;
    private String url;
    /**
     * May contain literal "\n".
     */
    private String update_intro;
    /**
     * 0 optional, 1 forced.
     */
    private int type;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdate_intro() {
        return update_intro;
    }

    public int getType() {
        return type;
    }
}
