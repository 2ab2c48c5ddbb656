/* Stand-in for Umeng U-Share's web page to share (obfuscated com.umeng.socialize.media.f = UMWeb): only the members the app calls. */
package com.umeng.socialize.media;

public class f {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public f(String url) {
        this.url = url;
    }

    /** setTitle */
    public void b(String title) {
        this.title = title;
    }

    /** setThumb */
    public void a(UMImage thumb) {
        this.thumb = thumb;
    }

    /** setDescription */
    public void a(String description) {
        this.description = description;
    }
}
